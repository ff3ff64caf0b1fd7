/*
 * Lets the about view model ask its screen to close itself.
 */
package com.meltaren.about

interface AboutView {
  fun close()
}
