/*
 * Carries all OSC traffic between the app and Live's companion script. startMessaging starts the
 * listener; received packets are flattened into oscMessages, and a discovery answer also points
 * the SDK at the named computer. connect points at a computer, sends set peer and starts a timer,
 * which cancelTimeout stops; otherwise status becomes FAILURE and an error is emitted. All sends
 * run through post on one sender thread, and a failed send to the current peer counts as a lost
 * connection.
 */
package com.meltaren.sdk.internal

import com.illposed.osc.OSCBadDataEvent
import com.illposed.osc.OSCBundle
import com.illposed.osc.OSCMessage
import com.illposed.osc.OSCPacket
import com.illposed.osc.OSCPacketEvent
import com.illposed.osc.OSCPacketListener
import com.illposed.osc.OSCSerializerAndParserBuilder
import com.illposed.osc.transport.OSCPortIn
import com.illposed.osc.transport.OSCPortOut
import com.meltaren.sdk.enums.SDKResult
import com.meltaren.sdk.utils.Empty
import com.meltaren.sdk.utils.Logger
import com.meltaren.sdk.utils.NetworkUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * OSC over UDP (JavaOSC) between the app and Live's companion script.
 *
 * Ports and hosts (Java system properties, read once by [ConfigHolder]):
 * - `meltaren.osc.remotePort` (9000): the script's port; every message to Live goes there.
 * - `meltaren.osc.localPort` (9001): the app listens here; set peer and discovery tell the script
 *   to reply to this port at the app's address on the route to the computer.
 * - `meltaren.discovery.host` (255.255.255.255): where IP discovery requests are sent.
 * - `meltaren.osc.connectTimeoutMs` (3000): how long connect waits for the set-peer answer.
 *
 * Requests (app → Live):
 * - `/live/set_peer` s replyHost, i replyPort → answered by `/live/set_peer/success` (≥ 1 argument)
 * - `/live/state` (no arguments): the script sends `/live/config/live_version` s,
 *   `/live/config/script_version` s, `/live/tempo` f and `/live/can_capture_midi` i
 * - `/live/config/discover_ip` s replyHost, i replyPort → `/live/config/discover_ip/success` s ip
 * - `/live/config/app_track` s, `/live/config/platform` s
 * - `/live/browser/children` s uri, s afterUri, i pageSize → one `/live/browser/browser_item_children`
 *   message whose arguments are the page's items, each one JSON string
 * - `/live/browser/preview` s uri, `/live/browser/stop_preview`, `/live/browser/load` s uri
 *
 * Parameter updates (Live → app), see TracksDataManager and DevicesDataManager:
 * - `/live/track/parameter`, `/live/return/parameter`: i trackIndex, i paramIndex, s trackName,
 *   s paramName, f value, s displayValue, f min, f max
 * - `/live/master/parameter`: i paramIndex, s paramName, f value, s displayValue, f min, f max
 * - `/live/track/send`: i trackIndex, i sendIndex, s trackName, s sendName, f volume,
 *   s displayVolume, i sendState
 * - `/live/track/device/parameter`, `/live/return/device/parameter`, `/live/master/device/parameter`:
 *   i trackIndex, i deviceIndex, i paramIndex, s trackName, s deviceName, s paramName, f value,
 *   s displayValue, f min, f max, i automationState
 *
 * Received messages are emitted by [oscMessages] on the listener thread; messages are sent, in
 * order, from a sender thread of their own.
 */
class MessageManager(private val config: ConfigHolder, private val commonDataManager: CommonDataManager) {

    /**
     * toSerialized makes onNext safe to call from several threads. Nothing is replayed, so a
     * subscriber sees only messages received after it subscribes.
     */
    private val messages = PublishSubject.create<OSCMessage>().toSerialized()

    /**
     * Every message received, shared by all subscribers (one socket for all).
     */
    val oscMessages: Observable<OSCMessage> = messages

    /**
     * Replays the latest IP; it is set through pointAt by connect and by discovery answers.
     */
    private val ip = BehaviorSubject.create<String>()
    private val connectionError = PublishSubject.create<String>()
    private val connectionLost = PublishSubject.create<Empty>()
    private val progress = BehaviorSubject.createDefault(0f)
    private val ready = BehaviorSubject.create<Empty>()

    /** The IP each time the SDK is pointed at a computer; replays the current one. */
    val ipStream: Observable<String> = ip

    /** A connected peer was dropped: disconnect() or a message that could not be sent. */
    val connectionLostStream: Observable<Empty> = connectionLost

    /** Connection progress: 0 while not connected or waiting for the peer, 1 once it answered. */
    val progressStream: Observable<Float> = progress

    /** The connection error: the peer did not answer set peer in time. */
    val connectionErrorStream: Observable<String> = connectionError

    /** Emits once the app listens for messages. */
    val readyStream: Observable<Empty> = ready

    /**
     * One daemon thread sends in submission order and is the only thread that touches ports, so
     * the map needs no lock.
     */
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "osc-sender").apply { isDaemon = true } }
    private val ports = mutableMapOf<String, OSCPortOut>()
    private var portIn: OSCPortIn? = null

    /**
     * Written by callers and by the listener thread on discovery answers, and read on the sender
     * thread.
     */
    @Volatile
    private var peer: String? = null
    /**
     * The connect timer sets it on an RxJava computation thread, which is not the callers' thread.
     */
    @Volatile
    private var status = SDKResult.FAILURE
    private var timeout: Disposable? = null

    fun startMessaging() {
        // Calling again while listening does nothing.
        if (portIn != null) return
        val listener = object : OSCPacketListener {
            override fun handlePacket(event: OSCPacketEvent) = receive(event.packet)
            override fun handleBadData(event: OSCBadDataEvent) {
                Logger.w("OSC: unreadable packet: ${event.exception}", event.exception)
            }
        }
        // Binds localPort on all interfaces. The daemon listener thread calls receive, and bad
        // data is only logged.
        portIn = OSCPortIn(OSCSerializerAndParserBuilder(), listOf(listener), InetSocketAddress(config.localPort)).apply {
            isDaemonListener = true
            startListening()
        }
        ready.onNext(Empty.VOID)
    }

    fun stopMessaging() {
        // Disposing first keeps a late timer from reporting an error after stopping.
        timeout?.dispose()
        portIn?.close()
        portIn = null
        // Closing the ports is queued behind sends already waiting, so those still go out.
        // shutdown finishes the queued tasks but takes no new ones.
        sender.execute { ports.values.forEach { it.close() }; ports.clear() }
        sender.shutdown()
    }

    private fun receive(packet: OSCPacket) {
        if (packet is OSCBundle) {
            // Recursion unpacks nested bundles, so their messages reach oscMessages one by one, in
            // order.
            packet.packets.forEach { receive(it) }
            return
        }
        val message = packet as OSCMessage
        // A discovery answer names the computer, so the set peer that follows goes there.
        if (message.address == DISCOVER_IP_SUCCESS) {
            // The first argument must be a String, or first() or the cast throws on the listener
            // thread.
            pointAt(message.arguments.first() as String)
        }
        messages.onNext(message)
    }

    private fun pointAt(ip: String) {
        peer = ip
        this.ip.onNext(ip)
    }

    /**
     * Points the SDK at the computer [ip], sets the peer and waits for the answer; if none comes
     * within the connect timeout, [connectionErrorStream] emits the connection error.
     */
    fun connect(ip: String): SDKResult {
        // Disposing the previous timer keeps an older attempt from failing this one.
        timeout?.dispose()
        pointAt(ip)
        // PENDING and progress 0 hold until cancelTimeout sets SUCCESS and 1, or the timer sets
        // FAILURE.
        status = SDKResult.PENDING
        progress.onNext(0f)
        timeout = Observable.timer(config.connectTimeoutMs, TimeUnit.MILLISECONDS).subscribe {
            status = SDKResult.FAILURE
            connectionError.onNext("Live did not answer at $ip")
        }
        // setPeer only queues the send, so the status returned is normally still PENDING.
        setPeer()
        return status
    }

    fun cancelTimeout() {
        timeout?.dispose()
        // dropConnection reports a loss only from this state.
        status = SDKResult.SUCCESS
        progress.onNext(1f)
    }

    fun getStatus(): SDKResult = status

    /**
     * Forgets the computer; a confirmed connection counts as lost.
     */
    fun disconnect() {
        // The timer goes first, so it cannot set FAILURE or emit an error afterwards. Without a
        // peer, later sends drop their messages.
        timeout?.dispose()
        peer = null
        dropConnection()
        // Also covers PENDING: disconnecting before the answer emits no loss but still ends at
        // FAILURE.
        status = SDKResult.FAILURE
    }

    private fun dropConnection() {
        // The flip to FAILURE means a loss is reported only once; for example, two failed sends in
        // a row give one connectionLost event.
        if (status == SDKResult.SUCCESS) {
            status = SDKResult.FAILURE
            progress.onNext(0f)
            connectionLost.onNext(Empty.VOID)
        }
    }

    /**
     * Tells the script where to send its messages: this device's address on the route to the
     * computer, and the port the app listens on.
     */
    fun setPeer() {
        val host = peer ?: return
        // replyHost runs inside the args lambda, so the route lookup happens on the sender thread.
        // If it fails, the failure is caught and logged like a send failure.
        post(host, SET_PEER) { listOf(replyHost(host), config.localPort) }
    }

    fun requestState() {
        send(REQUEST_STATE)
    }

    /**
     * Asks the computers at the discovery host to answer with their IP.
     */
    fun discoverComputerIp() {
        // Goes to the discovery host, not the peer, so it works before connect. The answer arrives
        // on localPort, and receive then points the SDK at that computer.
        val host = config.discoveryHost
        post(host, DISCOVER_IP) { listOf(replyHost(host), config.localPort) }
    }

    fun setAppTrack(appTrack: String) {
        commonDataManager.appTrack = appTrack
        send(APP_TRACK, listOf(appTrack))
    }

    fun setPlatform(platform: String) {
        commonDataManager.platform = platform
        send(PLATFORM, listOf(platform))
    }

    fun send(address: String) {
        send(address, emptyList())
    }

    /**
     * Sends to the computer the SDK is pointed at; without one the message is dropped.
     */
    fun send(address: String, args: List<Any>) {
        // Read once, so a concurrent disconnect cannot change the host between the check and the
        // post.
        val host = peer
        if (host == null) {
            Logger.w("OSC: no computer to send $address to")
            return
        }
        post(host, address) { args }
    }

    private fun post(host: String, address: String, args: () -> List<Any>) {
        sender.execute {
            try {
                // The port for a host is opened on its first message and then reused; the script
                // always listens on remotePort.
                ports.getOrPut(host) { OSCPortOut(InetSocketAddress(host, config.remotePort)) }
                    .send(OSCMessage(address, args()))
            } catch (e: Exception) {
                Logger.e("OSC: could not send $address to $host: $e", e)
                // Failures toward the discovery host or a former peer are only logged.
                if (host == peer) dropConnection()
            }
        }
    }

    /**
     * The local address the system would use to reach [host] (a connected UDP socket sends nothing).
     */
    private fun replyHost(host: String): String = DatagramSocket().use {
        // Allows host to be a broadcast address, as the discovery default is.
        it.broadcast = true
        it.connect(InetAddress.getByName(host), config.remotePort)
        // A wildcard local address gives no reply host, so NetworkUtils supplies the device's
        // address instead.
        if (it.localAddress.isAnyLocalAddress) NetworkUtils.deviceIPAddress() else it.localAddress.hostAddress
    }

    companion object {
        const val SET_PEER = "/live/set_peer"
        const val REQUEST_STATE = "/live/state"
        const val DISCOVER_IP = "/live/config/discover_ip"
        const val DISCOVER_IP_SUCCESS = "/live/config/discover_ip/success"
        const val APP_TRACK = "/live/config/app_track"
        const val PLATFORM = "/live/config/platform"
        const val BROWSER_CHILDREN = "/live/browser/children"
        const val BROWSER_PREVIEW = "/live/browser/preview"
        const val BROWSER_STOP_PREVIEW = "/live/browser/stop_preview"
        const val BROWSER_LOAD = "/live/browser/load"
    }
}
