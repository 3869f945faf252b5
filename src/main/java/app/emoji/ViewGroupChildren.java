package app.emoji;

import java.util.List;
import java.util.Random;

/** Emoji helpers of the notification texts. */
public final class ViewGroupChildren {
    private static final String PLACEHOLDER = "{emoji}";
    private static final Random random = new Random();

    private ViewGroupChildren() {}

    /** The text with each "{emoji}" placeholder replaced by an emoji picked at random from the list. */
    public static String replaceEmojis(String text, List<String> emojis) {
        StringBuilder result = new StringBuilder(text);
        int at = result.indexOf(PLACEHOLDER);
        while (at >= 0 && !emojis.isEmpty()) {
            String emoji = emojis.get(random.nextInt(emojis.size()));
            result.replace(at, at + PLACEHOLDER.length(), emoji);
            at = result.indexOf(PLACEHOLDER, at + emoji.length());
        }
        return result.toString();
    }
}
