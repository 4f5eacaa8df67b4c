/*
 * Fills each %s in the template with the next argument. The first pass overwrites the caller's
 * args array in place with string forms, and a throwing toString never escapes. The second pass
 * fills placeholders from left to right.
 */
package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter {
    public static String format(@CheckForNull String template, @CheckForNull Object... args) {
        int i = 0;
        while (true) {
            // The outer loop runs length+1 times: once to convert each argument, then once more in
            // the else branch, which formats and returns.
            int length = args.length;

            if (i < length) {
                Object arg = args[i];
                String argString;

                if (arg == null) {
                    argString = "null";
                } else {
                    try {
                        argString = arg.toString();
                    } catch (Exception e) {
                        // If toString throws, the argument is shown by its class name and identity
                        // hash, and the exception is logged as a warning.
                        String identity = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + identity, e);
                        argString = "<" + identity + " threw " + e.getClass().getName() + ">";
                    }
                }

                args[i] = argString;
                ++i;
            } else {
                // A null template becomes the text "null".
                template = String.valueOf(template);
                int templateLength = template.length();
                // Reserves about 16 characters per argument on top of the template length.
                StringBuilder sb = new StringBuilder((length * 16) + templateLength);
                int argIndex = 0;
                int start = 0;
                int argCount;

                while (true) {
                    argCount = args.length;

                    // Stops once the arguments run out; any %s still in the template is copied as
                    // plain text by the tail append below.
                    if (argIndex >= argCount) {
                        break;
                    }

                    // Example: template "a=%s b=%s" with args 1, 2, 3 fills both placeholders and
                    // moves start past the second one. The bracket step then adds " [3]", giving
                    // "a=1 b=2 [3]".
                    int placeholder = template.indexOf("%s", start);
                    if (placeholder == -1) {
                        break;
                    }
                    sb.append(template, start, placeholder);
                    sb.append(args[argIndex]);
                    argIndex++;
                    start = placeholder + 2;
                }

                sb.append(template, start, template.length());

                // Arguments without a matching placeholder are appended in square brackets.
                if (argIndex < argCount) {
                    sb.append(" [");
                    sb.append(args[argIndex]);

                    for (int index = argIndex + 1; index < args.length; ++index) {
                        sb.append(", ");
                        sb.append(args[index]);
                    }

                    sb.append(']');
                }

                return sb.toString();
            }
        }
    }
}
