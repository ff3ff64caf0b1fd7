/*
 * Declares a Retrofit GET call that fetches compatibility data for an SDK version, MIDI remote
 * script version, platform and track, delivered as a VersionBlockResponse through an RxJava
 * Observable.
 */
package app.network.remote

import com.meltaren.common.models.VersionBlockResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteScriptApi {
    @GET("v1/midi-remote-scripts/compatibility")
    fun fetchCompatibility(
        @Query("sdkVersion") sdkVersion: String, @Query("midiRemoteScriptVersion") midiRemoteScriptVersion: String, @Query("platform") platform: String, @Query("track") track: String
    ): Observable<VersionBlockResponse>
}
