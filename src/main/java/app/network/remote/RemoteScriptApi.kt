package app.network.remote

import com.meltaren.common.models.VersionBlockResponse

import d.b.m

import retrofit2.x.d_2
import retrofit2.x.p

interface RemoteScriptApi {
    /**
     * Every parameter is a non-null String, so callers must supply all four.
     */
    @d_2("v1/midi-remote-scripts/compatibility")
    fun fetchCompatibility(
        @p("sdkVersion") sdkVersion: String, @p("midiRemoteScriptVersion") midiRemoteScriptVersion: String, @p("platform") platform: String, @p("track") track: String
    ): m<VersionBlockResponse>
}
