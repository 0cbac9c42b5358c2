// The start driver: runs the app from its launcher under Robolectric, against the server stand-in, and takes typed
// commands from standard input (or the file named by -Dhost.commands), printing the screen after each one.
// Commands: tap <id name|text> | type <id name|hint> <text> | back | menu <title|id name> | wait [ms] | show | quit
package emaxio.host;

import emaxio.server.EmaxioServer;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        new EmaxioServer().start(8089);
        String file = System.getProperty("host.commands");
        BufferedReader in = new BufferedReader(file == null || file.isEmpty() || file.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(file));
        Phone phone = new Phone().launch().pass(1000);
        System.out.println(phone.screen());
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit": return;
                    case "tap": phone.tap(line.substring(4).trim()); break;
                    case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": phone.back(); break;
                    case "menu": phone.menu(line.substring(5).trim()); break;
                    case "wait": phone.pass(words.length > 1 ? Long.parseLong(words[1]) : 1000); break;
                    case "show": break;
                    default: System.out.println("unknown command: " + words[0]); continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.println(phone.screen());
        }
    }
}
