package desktop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.illposed.osc.OSCBadDataEvent;
import com.illposed.osc.OSCBundle;
import com.illposed.osc.OSCMessage;
import com.illposed.osc.OSCPacket;
import com.illposed.osc.OSCPacketEvent;
import com.illposed.osc.OSCPacketListener;
import com.illposed.osc.OSCSerializerAndParserBuilder;
import com.illposed.osc.transport.OSCPortIn;
import com.illposed.osc.transport.OSCPortOut;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the desktop side: Live with the companion script that speaks OSC over UDP
 * with the app. It runs on this machine only (listens on 127.0.0.1), prints every message it
 * receives and answers the app's requests (addresses in the SDK's MessageManager KDoc):
 * set peer, state request, IP discovery and browser children (from a JSON data file mapping a uri
 * to its children). Parameter changes, /live/start and /live/quit are sent on command.
 *
 * Command line: {@code java -cp <classes and dependencies> desktop.LiveStandIn [port] [browser.json]}
 * (defaults 9000 and stubs/desktop/browser.json), then type {@code help} for the commands.
 */
public class LiveStandIn {
    private static final String HOST = "127.0.0.1";

    private final int port;
    private final Map<String, List<JsonObject>> browser = new HashMap<>();
    private final List<OSCMessage> received = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    private OSCPortIn portIn;
    private OSCPortOut peer;
    private String peerHost;
    private boolean answerSetPeer = true;

    public String liveVersion = "11.3.20";
    public String scriptVersion = "1.0.0";
    public float tempo = 120f;
    public boolean canCaptureMidi = true;

    /**
     * @param port the script's port, where the app sends (meltaren.osc.remotePort)
     * @param browserData the browser data file, or null for an empty browser
     */
    public LiveStandIn(int port, String browserData) throws IOException {
        this.port = port;
        if (browserData != null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(browserData), StandardCharsets.UTF_8)) {
                JsonObject data = gson.fromJson(reader, JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    List<JsonObject> items = new ArrayList<>();
                    entry.getValue().getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
                    browser.put(entry.getKey(), items);
                }
            }
        }
    }

    public void start() throws IOException {
        OSCPacketListener listener = new OSCPacketListener() {
            @Override
            public void handlePacket(OSCPacketEvent event) {
                receive(event.getPacket());
            }

            @Override
            public void handleBadData(OSCBadDataEvent event) {
                System.out.println("stand-in: unreadable packet " + event.getException());
            }
        };
        portIn = new OSCPortIn(new OSCSerializerAndParserBuilder(), Collections.singletonList(listener),
                new InetSocketAddress(HOST, port));
        portIn.setDaemonListener(true);
        portIn.startListening();
        System.out.println("stand-in: listening on " + HOST + ":" + port);
    }

    public void stop() throws IOException {
        if (portIn != null) {
            portIn.close();
            portIn = null;
        }
        synchronized (this) {
            if (peer != null) {
                peer.close();
                peer = null;
            }
        }
    }

    /** Every message received so far, oldest first. */
    public List<OSCMessage> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The first received message with this address, waiting up to timeoutMs; null if none came. */
    public OSCMessage awaitMessage(String address, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (OSCMessage message : received()) {
                if (message.getAddress().equals(address)) {
                    return message;
                }
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** With false, set peer goes unanswered, like a script that does not run. */
    public void setAnswerSetPeer(boolean answer) {
        answerSetPeer = answer;
    }

    private void receive(OSCPacket packet) {
        if (packet instanceof OSCBundle) {
            ((OSCBundle) packet).getPackets().forEach(this::receive);
            return;
        }
        OSCMessage message = (OSCMessage) packet;
        System.out.println("stand-in: received " + message.getAddress() + " " + message.getArguments());
        received.add(message);
        List<Object> args = message.getArguments();
        switch (message.getAddress()) {
            case "/live/set_peer":
                setPeer((String) args.get(0), (Integer) args.get(1));
                if (answerSetPeer) {
                    send("/live/set_peer/success", HOST);
                }
                break;
            case "/live/state":
                send("/live/config/live_version", liveVersion);
                send("/live/config/script_version", scriptVersion);
                send("/live/tempo", tempo);
                send("/live/can_capture_midi", canCaptureMidi ? 1 : 0);
                break;
            case "/live/config/discover_ip":
                sendTo((String) args.get(0), (Integer) args.get(1), new OSCMessage("/live/config/discover_ip/success",
                        Collections.singletonList(HOST)));
                break;
            case "/live/browser/children":
                sendChildren((String) args.get(0), (String) args.get(1), (Integer) args.get(2));
                break;
            default:
                break;
        }
    }

    /** One page: the pageSize items after afterUri ("" for the first page), each one JSON string. */
    private void sendChildren(String uri, String afterUri, int pageSize) {
        List<JsonObject> items = browser.getOrDefault(uri, Collections.emptyList());
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("uri").getAsString().equals(afterUri)) {
                from = i + 1;
            }
        }
        List<Object> page = new ArrayList<>();
        for (JsonObject item : items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size()))) {
            page.add(gson.toJson(item));
        }
        send("/live/browser/browser_item_children", page.toArray());
    }

    private synchronized void setPeer(String host, int replyPort) {
        try {
            if (peer != null) {
                peer.close();
            }
            peerHost = host + ":" + replyPort;
            peer = new OSCPortOut(new InetSocketAddress(host, replyPort));
        } catch (IOException e) {
            System.out.println("stand-in: cannot reach peer " + host + ":" + replyPort + ": " + e);
        }
    }

    /** Sends a message to the app (the peer set by the app's last set peer). */
    public synchronized void send(String address, Object... args) {
        if (peer == null) {
            System.out.println("stand-in: no peer for " + address);
            return;
        }
        try {
            peer.send(new OSCMessage(address, Arrays.asList(args)));
            System.out.println("stand-in: sent " + address + " " + Arrays.asList(args) + " to " + peerHost);
        } catch (Exception e) {
            System.out.println("stand-in: could not send " + address + ": " + e);
        }
    }

    private void sendTo(String host, int replyPort, OSCMessage message) {
        try {
            OSCPortOut out = new OSCPortOut(new InetSocketAddress(host, replyPort));
            out.send(message);
            out.close();
        } catch (Exception e) {
            System.out.println("stand-in: could not send " + message.getAddress() + ": " + e);
        }
    }

    public void sendStart() {
        send("/live/start");
    }

    public void sendQuit() {
        send("/live/quit");
    }

    public void sendTempo(float value) {
        tempo = value;
        send("/live/tempo", value);
    }

    /** A mixer parameter of a track or return track; trackType "track" or "return". */
    public void sendParameter(String trackType, int trackIndex, int paramIndex, String trackName, String paramName,
                              float value, String displayValue, float min, float max) {
        send("/live/" + trackType + "/parameter", trackIndex, paramIndex, trackName, paramName, value, displayValue,
                min, max);
    }

    public void sendMasterParameter(int paramIndex, String paramName, float value, String displayValue,
                                    float min, float max) {
        send("/live/master/parameter", paramIndex, paramName, value, displayValue, min, max);
    }

    /** sendState: 0 enabled, 1 disabled, other irrelevant. */
    public void sendSend(int trackIndex, int sendIndex, String trackName, String sendName, float volume,
                         String displayVolume, int sendState) {
        send("/live/track/send", trackIndex, sendIndex, trackName, sendName, volume, displayVolume, sendState);
    }

    /** trackType "track", "return" or "master"; automationState: 0 none, 1 playing, other overridden. */
    public void sendDeviceParameter(String trackType, int trackIndex, int deviceIndex, int paramIndex,
                                    String trackName, String deviceName, String paramName, float value,
                                    String displayValue, float min, float max, int automationState) {
        send("/live/" + trackType + "/device/parameter", trackIndex, deviceIndex, paramIndex, trackName, deviceName,
                paramName, value, displayValue, min, max, automationState);
    }

    public static void main(String[] argv) throws Exception {
        int port = argv.length > 0 ? Integer.parseInt(argv[0]) : 9000;
        String data = argv.length > 1 ? argv[1] : "stubs/desktop/browser.json";
        LiveStandIn live = new LiveStandIn(port, data);
        live.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "start": live.sendStart(); break;
                    case "quit": live.sendQuit(); break;
                    case "tempo": live.sendTempo(Float.parseFloat(w[1])); break;
                    case "track":
                    case "return":
                        live.sendParameter(w[0], Integer.parseInt(w[1]), Integer.parseInt(w[2]), w[3], w[4],
                                Float.parseFloat(w[5]), w[5], 0f, 1f);
                        break;
                    case "master":
                        live.sendMasterParameter(Integer.parseInt(w[1]), w[2], Float.parseFloat(w[3]), w[3], 0f, 1f);
                        break;
                    case "send":
                        live.sendSend(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w[3], w[4],
                                Float.parseFloat(w[5]), w[5], Integer.parseInt(w[6]));
                        break;
                    case "device":
                        live.sendDeviceParameter(w[1], Integer.parseInt(w[2]), Integer.parseInt(w[3]),
                                Integer.parseInt(w[4]), w[5], w[6], w[7], Float.parseFloat(w[8]), w[8], 0f, 1f,
                                Integer.parseInt(w[9]));
                        break;
                    case "exit": live.stop(); return;
                    default:
                        System.out.println("commands: start | quit | tempo BPM"
                                + " | track|return TRACK PARAM TRACKNAME PARAMNAME VALUE"
                                + " | master PARAM PARAMNAME VALUE"
                                + " | send TRACK SEND TRACKNAME SENDNAME VOLUME STATE"
                                + " | device track|return|master TRACK DEVICE PARAM TRACKNAME DEVICENAME PARAMNAME VALUE AUTOMATION"
                                + " | exit");
                }
            } catch (RuntimeException e) {
                System.out.println("stand-in: bad command: " + e);
            }
        }
        live.stop();
    }
}
