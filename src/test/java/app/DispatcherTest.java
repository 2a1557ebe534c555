/*
 * Exercises MultiDispatcher, whose result depends on the int passed first to its constructor and
 * on the object passed second. Each test builds a fresh dispatcher for the case it checks. The
 * cases are style matching, typeface building from files or resources, cache file naming and
 * writing, value boxing with a size limit, and creating workers, toggles, content sources, loaders
 * and menu hooks. Under Robolectric, the application context and its cache directory carry over
 * between assertions within one test.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import app.dispatch.CacheSpec;
import app.dispatch.MultiDispatcher;
import app.dispatch.ValueHolder;
import base.Component;
import config.Settings;
import fontfile.FontFile;
import fontres.ValuePair;
import loader.CompositeLoader;
import loader.DirectLoader;
import menu.MenuCallback;
import menu.MenuModel;
import relay.CallbackRelay;
import source.ContentDataSource;
import styles.StyleEntry;
import work.Worker;
import om.digitalorbits.omanfoodbank.R;

/** MultiDispatcher's library kinds. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * Robolectric's application, which supplies files, resources and the content resolver to every
     * test in the class.
     */
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only weight and italic, the two fields these findBestMatch checks vary.
     */
    public static StyleEntry entry(int weight, boolean italic) {
        StyleEntry entry = new StyleEntry();
        entry.weight = weight;
        entry.italic = italic;
        return entry;
    }

    @Test
    public void theClosestWeightWinsAndItalicOnlyBreaksTies() {
        // Weights 400, 700, 500 and 400, with italic only on the second 400 and on the 700, so
        // some queries can hit an exact weight with either slant.
        StyleEntry regular = entry(400, false), boldItalic = entry(700, true), medium = entry(500, false), italic = entry(400, true);
        // Passed to every findBestMatch call below as its third argument.
        CallbackRelay reader = new CallbackRelay(5, new MultiDispatcher(0));
        Object[] entries = {regular, medium, italic, boldItalic};
        // Style 0 picks the upright 400 entry, style 2 the italic 400 one, and style 3 the italic
        // 700 one.
        assertSame(regular, MultiDispatcher.findBestMatch(entries, 0, reader));
        assertSame(italic, MultiDispatcher.findBestMatch(entries, 2, reader));
        assertSame(boldItalic, MultiDispatcher.findBestMatch(entries, 3, reader));
        // From the 700 that style 3 matched above, 500 is 200 away and 300 is 400 away. The
        // upright 500 therefore beats the italic 300, because italic only decides between equal
        // distances.
        assertSame(medium, MultiDispatcher.findBestMatch(new Object[]{medium, entry(300, true)}, 3, reader));
        // An empty array gives null rather than an exception.
        assertNull(MultiDispatcher.findBestMatch(new Object[0], 1, reader));
    }

    @Test
    public void fontFilesBecomeTypefacesThroughATemporaryCopy() throws Exception {
        File font = new File(context.getCacheDir(), "font.ttf");
        Files.write(font.toPath(), new byte[]{0, 1, 0, 0});
        FontFile file = new FontFile();
        file.uri = Uri.fromFile(font);
        MultiDispatcher dispatcher = new MultiDispatcher(0);
        // An empty file list yields null.
        assertNull(dispatcher.buildTypefaceFromFiles(context, new FontFile[0], 0));
        // With a single file there is no choice, so the same instance comes back.
        assertSame(file, dispatcher.selectBestItem(0, new FontFile[]{file}));
        assertNotNull(dispatcher.buildTypefaceFromFiles(context, new FontFile[]{file}, 0));
        // Points the uri at a file that was never written, so the build returns null.
        file.uri = Uri.fromFile(new File(context.getCacheDir(), "missing.ttf"));
        assertNull(dispatcher.buildTypefaceFromFiles(context, new FontFile[]{file}, 0));
        // Only the source font is left in the cache directory, so neither build above leaves an
        // extra file there, whether it succeeded or failed.
        assertEquals(1, context.getCacheDir().list().length);
        fontres.FontFileEntry entry = new fontres.FontFileEntry();
        // The drawable id and file name both become part of the key the built typeface is cached
        // under.
        entry.resourceId = R.drawable.check;
        entry.fileName = "check.ttf";
        android.graphics.Typeface typeface = dispatcher.buildTypeface(context, new fontres.FontFamilyEntry(new Object[]{entry}), context.getResources(), 0);
        assertNotNull(typeface);
        // The typeface is stored in the shared Typefaces cache under a key made from resources,
        // id, file name and the two trailing values.
        assertSame(typeface, fonts.Typefaces.cache.get(fonts.Typefaces.cacheKey(context.getResources(), R.drawable.check, "check.ttf", 0, 0)));
        // An empty family yields null.
        assertNull(dispatcher.buildTypeface(context, new fontres.FontFamilyEntry(new Object[0]), context.getResources(), 0));
    }

    @Test
    public void cacheFilesAreNamedFromTheKeyAndWrittenUnderTheTemporaryName() throws Exception {
        // Punctuation in the key is dropped, so ':', '/' and '.' vanish from the URL and JSON adds
        // the .json extension.
        assertEquals("lottie_cache_httpexamplecomanimjson.json", MultiDispatcher.cacheFileName("http://example.com/anim.json", CacheSpec.JSON, false));
        // The true flag puts .temp before the extension, ZIP gives .zip, and the '-' is dropped as
        // well.
        assertEquals("lottie_cache_ab.temp.zip", MultiDispatcher.cacheFileName("a-b", CacheSpec.ZIP, true));
        // A 300-character key is not used as it stands: the name is the prefix plus 32 characters
        // plus the five characters of .json.
        String hashed = MultiDispatcher.cacheFileName(new String(new char[300]).replace('\0', 'k'), CacheSpec.JSON, false);
        assertEquals("lottie_cache_".length() + 32 + 5, hashed.length());
        MultiDispatcher dispatcher = new MultiDispatcher(0, new ValueHolder(context));
        // The non-zero last byte makes the byte comparison fail if the tail of the stream were
        // lost.
        byte[] data = new byte[2500];
        data[2499] = 7;
        File written = dispatcher.writeCacheFile("key", new ByteArrayInputStream(data), CacheSpec.JSON);
        // The file comes back under its temporary name inside a network cache folder of the cache
        // directory.
        assertEquals(new File(new File(context.getCacheDir(), "lottie_network_cache"), "lottie_cache_key.temp.json"), written);
        assertArrayEquals(data, Files.readAllBytes(written.toPath()));
    }

    @Test
    public void valuesAreBoxedAndUnsupportedOnesRefused() {
        HashMap<String, Object> target = new HashMap<>();
        // putAllValues writes into target, which is handed to the dispatcher as kind 7.
        MultiDispatcher dispatcher = new MultiDispatcher(7, target);
        HashMap<String, Object> values = new HashMap<>();
        values.put("ints", new int[]{1, 2});
        values.put("flags", new boolean[]{true});
        values.put("name", "x");
        values.put("none", null);
        dispatcher.putAllValues(values);
        // Primitive arrays are stored as their boxed array types.
        assertArrayEquals(new Integer[]{1, 2}, (Integer[]) target.get("ints"));
        assertArrayEquals(new Boolean[]{true}, (Boolean[]) target.get("flags"));
        // A null value is kept as a key mapped to null, not skipped.
        assertTrue(target.containsKey("none"));
        // A plain Object has no supported type, so the call throws, naming the key and the class.
        values.put("bad", new Object());
        try {
            dispatcher.putAllValues(values);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Key bad has invalid type class java.lang.Object", e.getMessage());
        }
        // The rejected key never reaches target, so the wrapped map lacks it.
        assertFalse(dispatcher.wrapMap().values.containsKey("bad"));
        // An 11000-character string pushes the serialized data past the 10240-byte limit, so
        // wrapMap throws IllegalStateException.
        target.put("big", new String(new char[11000]));
        try {
            dispatcher.wrapMap();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Data cannot occupy more than 10240 bytes when serialized", e.getMessage());
        }
    }

    @Test
    public void workerToggleSourceLoaderAndMenuKinds() {
        Component component = new Component();
        Settings settings = new Settings();
        // createWorker hands both halves of the pair to the worker as the same instances.
        Worker worker = (Worker) new MultiDispatcher(0, new ValuePair(component, settings)).createWorker();
        assertSame(component, worker.component);
        assertSame(settings, worker.settings);
        // isEnabled returns whatever the toggle returns.
        assertTrue(new MultiDispatcher(0, (toggle.Toggle) () -> true).isEnabled());
        assertFalse(new MultiDispatcher(0, (toggle.Toggle) () -> false).isEnabled());
        Uri uri = Uri.parse("content://x/1");
        // The content source keeps the exact uri it was given.
        ContentDataSource source = (ContentDataSource) new MultiDispatcher(0, context.getContentResolver()).createContentSource(uri);
        assertSame(uri, source.uri);
        // The loader class follows the kind: 9 gives CompositeLoader and 3 gives DirectLoader, and
        // a null argument is accepted.
        assertTrue(new MultiDispatcher(9).createFetcher(null) instanceof CompositeLoader);
        assertTrue(new MultiDispatcher(3).createFetcher(null) instanceof DirectLoader);
        MenuModel menu = new MenuModel();
        // A one-element array lets the anonymous callback count its calls.
        int[] prepared = {0};
        menu.providers.add(new MenuCallback() {
            public void onPrepareMenu(MenuModel m) {
                prepared[0]++;
            }

            public boolean onMenuItemSelected(MenuModel m, android.view.MenuItem item) {
                return false;
            }
        });
        // The appcompat Toolbar is built on a context wrapped in the app theme.
        MultiDispatcher toolbar = new MultiDispatcher(0, new Toolbar(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppTheme)));
        // Preparing reaches the model's single provider exactly once.
        toolbar.onPrepareMenu(menu);
        assertEquals(1, prepared[0]);
        // The only provider answers false and the dispatcher passes that on; a null item is
        // accepted.
        assertFalse(toolbar.onMenuItemSelected(menu, null));
    }
}
