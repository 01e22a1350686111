/*
 * Stand-in for the APE server (Attempto Parsing Engine), which can't be had here. It parses the
 * controlled-English questions whose DRS QParser and DRSTranslator read, and builds that DRS from
 * the words given. Start: java stubs/ApeServer.java [port] (8000 by default).
 * Request: GET /?text=<sentence>&guess=on&solo=drs|drshtml
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApeServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApeServer::answer);
        server.start();
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            // The guess parameter is stored here but never read, whereas APE uses guess=on to
            // guess the class of unknown words instead of rejecting them.
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String text = params.getOrDefault("text", "");
        String reply;
        try {
            String drs = new Sentence(text).parse();
            reply = "drshtml".equals(params.get("solo"))
                    ? "<html><head><title>DRS</title></head><body><pre>" + drs + "</pre></body></html>" : drs;
        } catch (IllegalArgumentException ex) {
            reply = "<error message=\"" + ex.getMessage() + "\" value=\"" + text + "\"/>";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (reply.startsWith("<html>") ? "text/html" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One sentence and its DRS; referents are named A, B, C... in the order they are introduced. */
    static class Sentence {
        static final Set<String> RESERVED = Set.of("which", "what", "does", "do", "is", "are", "not",
                "and", "or", "the", "a", "an", "of", "?");
        static final Set<String> ARTICLES = Set.of("the", "a", "an");
        static final Set<String> PREPOSITIONS = Set.of("with", "against", "in", "on", "for", "by", "to", "from");

        final String[] words;
        int pos = 0;
        char nextReferent = 'A';

        Sentence(String text) {
            words = text.trim().split("\\s+");
        }

        /** A box of a DRS: the referents it introduces and its conditions. */
        class Box {
            final List<String> domain = new ArrayList<>();
            final List<String> conditions = new ArrayList<>();

            String referent() {
                String r = String.valueOf(nextReferent++);
                domain.add(r);
                return r;
            }

            void add(String condition) {
                conditions.add(condition);
            }

            @Override
            public String toString() {
                return "drs([" + String.join(",", domain) + "],[" + String.join(",", conditions) + "])";
            }
        }

        /**
         * Only a handful of question forms opening with which, what, does/do or is/are are parsed,
         * whereas APE parses full Attempto Controlled English texts against its lexicon.
         */
        String parse() {
            Box box = new Box();
            if (accept("which")) {
                String a = box.referent();
                box.add("query(" + a + ",which)");
                String noun = word();
                box.add("object(" + a + "," + lemma(noun) + ",countable,na,"
                        + (noun.equals(lemma(noun)) ? "eq,1)" : "geq,2)"));
                verbPhrases(box, a);
            } else if (accept("what")) {
                if (!accept("is") && !accept("are"))
                    throw refuse();
                String a = box.referent();
                box.add("query(" + a + ",what)");
                String e = box.referent();
                int at = box.conditions.size();
                String object = nounPhrase(box);
                box.conditions.add(at, "predicate(" + e + ",be," + a + "," + object + ")");
            } else if (accept("does") || accept("do")) {
                verbPhrases(box, nounPhrase(box));
            } else if (accept("is") || accept("are")) {
                adjectivePhrase(box, nounPhrase(box));
            } else {
                throw refuse();
            }
            if (!accept("?") || pos != words.length)
                throw refuse();
            return "drs([],[question(" + box + ")])";
        }

        /** Verb phrases joined by "and" stand side by side; "or" joins its two sides in v(...). */
        void verbPhrases(Box box, String subject) {
            Box first = new Box();
            verbPhrase(first, subject);
            if (accept("or")) {
                Box rest = new Box();
                verbPhrases(rest, subject);
                box.add("v(" + first + "," + rest + ")");
                return;
            }
            box.domain.addAll(first.domain);
            box.conditions.addAll(first.conditions);
            if (accept("and"))
                verbPhrases(box, subject);
        }

        void verbPhrase(Box box, String subject) {
            if (accept("is") || accept("are")) {
                negatable(box, accept("not"), inner -> adjectivePhrase(inner, subject));
                return;
            }
            boolean not = accept("does") || accept("do");
            if (not && !accept("not"))
                throw refuse();
            negatable(box, not, inner -> {
                String e = inner.referent();
                int at = inner.conditions.size();
                String adverb = adverb();
                String verb = lemma(word());
                String object = startsNounPhrase() ? "," + nounPhrase(inner) : "";
                inner.conditions.add(at, "predicate(" + e + "," + verb + "," + subject + object + ")");
                if (adverb == null)
                    adverb = adverb();
                if (adverb != null)
                    inner.add("modifier_adv(" + e + "," + adverb + ",pos)");
                prepositionalPhrase(inner, e);
            });
        }

        /** Fills box itself, or a new box that is added to it as -drs(...). */
        void negatable(Box box, boolean not, java.util.function.Consumer<Box> filler) {
            Box inner = not ? new Box() : box;
            filler.accept(inner);
            if (not)
                box.add("-" + inner);
        }

        void adjectivePhrase(Box box, String subject) {
            String e = box.referent();
            String r = box.referent();
            box.add("predicate(" + e + ",be," + subject + "," + r + ")");
            box.add("property(" + r + "," + word() + ",pos)");
            prepositionalPhrase(box, e);
        }

        void prepositionalPhrase(Box box, String e) {
            if (PREPOSITIONS.contains(peek())) {
                String preposition = words[pos++];
                box.add("modifier_pp(" + e + "," + preposition + "," + nounPhrase(box) + ")");
            }
        }

        boolean startsNounPhrase() {
            return isName(peek()) || ARTICLES.contains(peek());
        }

        /** A name gives named('Name'); the/a/an Noun [of NP] introduces a referent. */
        String nounPhrase(Box box) {
            if (isName(peek()))
                return "named('" + words[pos++] + "')";
            if (!startsNounPhrase())
                throw refuse();
            pos++;
            String r = box.referent();
            box.add("object(" + r + "," + lemma(word()) + ",countable,na,eq,1)");
            if (accept("of"))
                box.add("relation(" + r + ",of," + nounPhrase(box) + ")");
            return r;
        }

        String adverb() {
            if (peek().matches("[a-z]+ly"))
                return words[pos++];
            return null;
        }

        /** A lower-case word that is no word of the grammar itself. */
        String word() {
            if (RESERVED.contains(peek()) || !peek().matches("[a-z]+"))
                throw refuse();
            return words[pos++];
        }

        /** The next word, or "" at the end of the sentence. */
        String peek() {
            return pos < words.length ? words[pos] : "";
        }

        boolean isName(String w) {
            return w.matches("[A-Z]\\w*");
        }

        boolean accept(String w) {
            if (peek().equals(w)) {
                pos++;
                return true;
            }
            return false;
        }

        /** genes -> gene, causes -> cause */
        static String lemma(String w) {
            // Strips a single trailing s (genes becomes gene), whereas APE takes base forms from
            // its lexicon.
            return w.endsWith("s") && !w.endsWith("ss") ? w.substring(0, w.length() - 1) : w;
        }

        IllegalArgumentException refuse() {
            return new IllegalArgumentException("cannot parse at word " + (pos + 1));
        }
    }
}
