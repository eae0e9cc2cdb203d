// Server stand-in, translation: a plain stand-in (no served package translates). Its answer is computed from the
// text and the target language only: the text marked "[to] ", spaces evened and punctuation set to the target's script.
package stubserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Translate {
    private static final String CJK = "，。！？：；", ASCII = ",.!?:;";

    static String translate(String text, String to) {
        boolean zh = to.startsWith("zh") || to.equals("cht");
        Matcher matcher = Pattern.compile(zh ? "([,.!?:;])(?=\\s|$) *" : "([，。！？：；])").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            char mark = matcher.group(1).charAt(0);
            matcher.appendReplacement(sb, zh ? String.valueOf(CJK.charAt(ASCII.indexOf(mark))) : ASCII.charAt(CJK.indexOf(mark)) + " ");
        }
        matcher.appendTail(sb);
        return "[" + to + "] " + sb.toString().replaceAll("[ \\t]+", " ").trim();
    }
}
