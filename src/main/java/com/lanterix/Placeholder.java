/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanterix;

public class Placeholder {}
