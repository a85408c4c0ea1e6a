// Stand-in for the quiz question server, which can't be had here. It answers
// POST /quiz/get_question.php with the questions that its data file holds for the form field qid,
// in the JSON the app reads; an unknown or missing qid gets "success" 0.
// Start: java -cp target/classes quizserver.QuestionServer PORT [DATA_FILE]
package quizserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class QuestionServer {
    public static final String DATA_FILE = "stubs/quizserver/questions.properties";

    /** Starts the server on this machine; port 0 takes a free one. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        Properties quizzes = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), UTF_8)) {
            quizzes.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/quiz/get_question.php", exchange -> {
            String qid = null;
            for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] nameValue = field.split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals("qid")) {
                    qid = URLDecoder.decode(nameValue[1], UTF_8);
                }
            }
            String questions = qid == null ? null : quizzes.getProperty(qid);
            String reply = questions == null
                    ? "{\"success\":0,\"message\":\"No questions for this quiz\"}"
                    : "{\"success\":1,\"message\":\"Questions found\",\"questions\":" + questions + "}";
            byte[] body = reply.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("Question server on http://127.0.0.1:" + server.getAddress().getPort() + "/quiz/get_question.php");
    }
}
