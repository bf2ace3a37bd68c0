/*
 * For every resource pinned in public.xml, looks up its number in the compiled R class by
 * reflection and in aapt's generated R.java by regex, and asserts that the two agree.
 */
package com.lk.qiyou.wlmq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The resource package that aapt builds keeps the numbers of the given R.java. */
public class ResourceIdsTest {

    @Test
    public void everyPinnedResourceHasItsNumberInTheGivenR() throws Exception {
        String publicXml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")),
                StandardCharsets.UTF_8);
        String aaptR = new String(Files.readAllBytes(
                Paths.get("target/aapt-gen/com/lk/qiyou/wlmq/R.java")), StandardCharsets.UTF_8);
        Matcher pinned = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\"").matcher(publicXml);
        int count = 0;
        while (pinned.find()) {
            String type = pinned.group(1);
            String name = pinned.group(2);
            int given = Class.forName("com.lk.qiyou.wlmq.R$" + type).getField(name).getInt(null);
            // Matches only within the type's class body: [^}]*? cannot cross the closing brace,
            // and \b stops one name from matching the tail of a longer one.
            Matcher generated = Pattern.compile("class " + type + " \\{[^}]*?\\b" + name
                    + "=0x([0-9a-f]+);").matcher(aaptR);
            assertTrue(type + "/" + name + " missing from aapt's R", generated.find());
            // Read as a long and then cast, so a hex number above the int maximum wraps the same
            // way the compiled field does.
            assertEquals(type + "/" + name, given, (int) Long.parseLong(generated.group(1), 16));
            count++;
        }
        assertTrue(count > 0);
    }
}
