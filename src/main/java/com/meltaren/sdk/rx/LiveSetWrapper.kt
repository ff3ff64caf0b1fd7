/*
 * Exposes the data manager's tempo and MIDI-capture observables, obtained once when the wrapper is
 * built.
 */
package com.meltaren.sdk.rx

import com.meltaren.sdk.liveset.LiveSetDataManager

class LiveSetWrapper(liveSetDataManager: LiveSetDataManager) {

    val tempo = liveSetDataManager.observeTempo()

    val canCaptureMidi = liveSetDataManager.observeCanCaptureMidi()

}
