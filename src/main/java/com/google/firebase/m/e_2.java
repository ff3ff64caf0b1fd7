package com.google.firebase.m;

public final class e_2 {

  // Returns null when the Kotlin runtime is not on the classpath
  public static String a() {
    // Only a missing class is caught; other errors still propagate.
    try {
      return kotlin.c_2.i_3.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
