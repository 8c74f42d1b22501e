// Stand-in for the music player (mcMusicPlayer) that the mod starts and talks to; not the real
// program: it plays no music and reads no file mode. Run as "java McMusicPlayer <data folder>", it
// listens on 127.0.0.1 at the port of <data folder>options.txt, takes one game after another and
// writes each signal id it gets (byte - 65) as a line of <data folder>signals.log. It ends once
// no game has been connected for ten seconds.
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class McMusicPlayer {
    public static void main(String[] args) throws IOException {
        String options = new String(Files.readAllBytes(Paths.get(args[0] + "options.txt")), "US-ASCII");
        int port = Integer.parseInt(options.split(",")[0].trim());
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
                PrintWriter log = new PrintWriter(new FileWriter(args[0] + "signals.log"), true)) {
            server.setSoTimeout(10000);
            while (true) {
                try (Socket game = server.accept()) {
                    InputStream in = game.getInputStream();
                    int b;
                    while ((b = in.read()) != -1)
                        log.println(b - 65);
                } catch (SocketTimeoutException e) {
                    return;
                }
            }
        }
    }
}
