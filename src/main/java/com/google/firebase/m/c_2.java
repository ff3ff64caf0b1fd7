package com.google.firebase.m;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i {

  private final String a;
  private final d_2 b;

  c_2(Set<f_2> libraryVersions, d_2 registrar) {
    // Formatted once; later changes to the passed set never reach the returned string.
    a = a(libraryVersions);
    this.b = registrar;
  }

  public static com.google.firebase.components.d_2<i> b() {

    com.google.firebase.components.d_2.b_2 builder =
        com.google.firebase.components.d_2.a(i.class);
    builder.a(n.d(f_2.class));
    builder.a(b_2.a());
    return builder.a();
  }

  @Override
  public String a() {
    // Registrar versions are reformatted on every call; with none, no trailing space is added.
    if (b.a().isEmpty()) {
      return a;
    }
    return a + " " + a(b.a());
  }

  // Joins the versions as "name/version" separated by spaces
  private static String a(Set<f_2> libraryVersions) {
    StringBuilder formattedVersions = new StringBuilder();
    Iterator<f_2> libraryVersionsIterator = libraryVersions.iterator();
    while (libraryVersionsIterator.hasNext()) {
      f_2 currentLibraryVersion = libraryVersionsIterator.next();
      formattedVersions.append(currentLibraryVersion.a());
      formattedVersions.append('/');
      formattedVersions.append(currentLibraryVersion.b());

      // Separator only between entries: {a/1, b/2} gives "a/1 b/2", an empty set gives "".
      if (libraryVersionsIterator.hasNext()) {
        formattedVersions.append(' ');
      }
    }
    return formattedVersions.toString();
  }

  static i access$900(com.google.firebase.components.e_2 container) {
    return new c_2(container.c(f_2.class), d_2.b());
  }
}
