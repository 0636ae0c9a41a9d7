// Stand-in for the spreadsheet server: answers the URLs that SpreadsheetCsv builds,
// /<spreadsheet id>/<sheet name>?range=A,B, with <folder>/<spreadsheet id>/<sheet name>.csv, keeping only
// the columns that the range names. An unknown sheet answers 404. A quoted cell may hold commas,
// not line breaks.
package spreadsheet;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class SpreadsheetServer {

    /** Starts a server on a free port of 127.0.0.1 over the folder of sheets. */
    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Path sheet = path.length == 3 ? folder.resolve(path[1]).resolve(path[2] + ".csv") : folder;
            boolean found = Files.isRegularFile(sheet);
            byte[] body = (found ? columns(Files.readString(sheet), exchange.getRequestURI().getQuery())
                : "No such sheet").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/csv");
            exchange.sendResponseHeaders(found ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Each line with only the columns that "range=A,C" names, as the cells stand in the file. */
    static String columns(String csv, String query) {
        String[] letters = query.substring(query.indexOf("range=") + "range=".length()).split(",");
        int[] columns = new int[letters.length];
        for (int i = 0; i < letters.length; i++) {
            for (char letter : letters[i].trim().toCharArray()) {
                columns[i] = columns[i] * 26 + letter - 'A' + 1;
            }
        }
        StringBuilder out = new StringBuilder();
        for (String line : csv.split("\r?\n")) {
            // Splits at the commas that have an even number of quotes after them
            String[] cells = line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
            for (int i = 0; i < columns.length; i++) {
                out.append(i > 0 ? "," : "").append(columns[i] <= cells.length ? cells[columns[i] - 1] : "");
            }
            out.append("\r\n");
        }
        return out.toString();
    }
}
