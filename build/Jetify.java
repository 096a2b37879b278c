/*
 * Runs Jetifier's default configuration over every .aar directly inside folder args[0], writing
 * each rewritten archive under its own name into folder args[1].
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/** Rewrites the android.support references of the AARs in args[0] to androidx, into args[1]. */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true /* useFallbackIfTypeIsMissing: VerticalViewPager's KeyEventCompat */, false, false, null);
        File[] in = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles returns null when args[0] is not a readable directory; nothing is written
        // then.
        if (in == null) return;
        for (File aar : in) {
            processor.transform(Set.of(new FileMapping(aar, new File(args[1], aar.getName()))), false);
        }
    }
}
