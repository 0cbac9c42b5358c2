// The start driver: runs the app from its launcher under Robolectric, against the server stand-in, and takes typed
// commands from standard input (or the file named by -Dhost.commands), printing the screen after each one.
// Commands (see the README): tap, type, send, back, menu, drawer, scroll, refresh, swipe, date, time, scan, pick,
// push, notification, alarm, wait, show, quit; a target of more than one word stands in double quotes.
package emaxio.host;

import emaxio.server.EmaxioServer;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
            String command = line.split("\\s+")[0];
            String rest = line.substring(command.length()).trim();
            List<String> words = words(rest);
            String first = words.isEmpty() ? "" : words.get(0);
            try {
                switch (command) {
                    case "quit": return;
                    case "tap": phone.tap(unquote(rest)); break;
                    case "type": phone.type(first, rest.startsWith("\"") ? rest.substring(rest.indexOf('"', 1) + 1).trim()
                            : rest.substring(first.length()).trim()); break;
                    case "send": phone.send(unquote(rest)); break;
                    case "back": phone.back(); break;
                    case "menu": phone.menu(unquote(rest)); break;
                    case "drawer": phone.drawer(); break;
                    case "scroll": phone.scroll(rest.isEmpty() ? "down" : rest); break;
                    case "refresh": phone.refresh(); break;
                    case "swipe": phone.swipe(rest.isEmpty() ? "left" : rest); break;
                    case "date": phone.date(rest); break;
                    case "time": phone.time(rest); break;
                    case "scan": phone.scan(rest); break;
                    case "pick": phone.pick(unquote(rest)); break;
                    case "push": phone.push(pairs(words)); break;
                    case "alarm": phone.alarm(); break;
                    case "notification": phone.openNotification(Integer.parseInt(rest)); break;
                    case "wait": phone.pass(rest.isEmpty() ? 1000 : Long.parseLong(rest)); break;
                    case "show": break;
                    default: System.out.println("unknown command: " + command); continue;
                }
            } catch (AssertionError | Exception e) {
                System.out.println("! " + e);
            }
            System.out.println(phone.screen());
            for (String notification : phone.notifications()) {
                System.out.println("-- notification " + notification);
            }
        }
    }

    /** The words of the text; "double quoted words" stand as one (key="a b" gives key=a b). */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        for (char c : (text + " ").toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word.length() > 0) {
                    words.add(word.toString());
                }
                word.setLength(0);
            } else {
                word.append(c);
            }
        }
        return words;
    }

    private static String unquote(String text) {
        return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }

    /** key=value words as a map, in order. */
    private static Map<String, String> pairs(List<String> words) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String word : words) {
            int eq = word.indexOf('=');
            pairs.put(eq < 0 ? word : word.substring(0, eq), eq < 0 ? "" : word.substring(eq + 1));
        }
        return pairs;
    }
}
