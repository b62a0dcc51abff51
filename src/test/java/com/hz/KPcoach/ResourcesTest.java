/*
 * Sweeps the generated R classes to check that every app resource resolves under Robolectric. Each
 * id must map back to its type and name, layouts must inflate, and strings, arrays, colours and
 * dimensions must read. The app theme must enable the action bar, and custom view styleables must
 * pick up set attributes and fall back to defaults. Drawables, animations and raw files must open.
 * A helper turns each R inner class into the id list the loops iterate.
 */
package com.hz.KPcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Created per test instance from the Robolectric application, so every test reads the same
     * resource table.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Reads every public static int of an R inner class. getInt(null) works because those fields
     * are static, but any non-int field would make it throw, so it suits only plain id classes.
     */
    private static int[] ids(Class<?> type) throws IllegalAccessException {
        Field[] fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = fields[i].getInt(null);
        }
        return ids;
    }

    @Test
    public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are int arrays and attribute indexes rather than resource ids, so
            // they are skipped.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // For example, R.layout.activity_main must report type layout and entry
                // activity_main.
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int id : ids(R.layout.class)) {
            assertNotNull(inflater.inflate(id, null));
        }
    }

    @Test
    public void valuesRead() throws Exception {
        for (int id : ids(R.string.class)) {
            assertFalse(resources.getString(id).isEmpty());
        }
        assertEquals(4, resources.getStringArray(R.array.btg_report_tag_priority_name).length);
        TypedArray priorities = resources.obtainTypedArray(R.array.btg_tag_priority_res);
        assertEquals(4, priorities.length());
        for (int i = 0; i < 4; i++) {
            // Relies on the four priority drawables having consecutive ids starting at
            // btg_btn_priority_0, in the same order as the typed array.
            assertEquals(R.drawable.btg_btn_priority_0 + i, priorities.getResourceId(i, 0));
        }
        for (int id : ids(R.color.class)) {
            // The colour values are not compared; the loop only proves that each one resolves
            // without throwing.
            resources.getColor(id, null);
        }
        for (int id : ids(R.dimen.class)) {
            assertTrue(resources.getDimension(id) > 0);
        }
        Resources.Theme app = resources.newTheme();
        app.applyStyle(R.style.AppTheme, true);
        TypedValue actionBar = new TypedValue();
        assertTrue(app.resolveAttribute(android.R.attr.windowActionBar, actionBar, true));
        // For a boolean attribute, non-zero data means true, so the app theme turns the action bar
        // on.
        assertTrue(actionBar.data != 0);
    }

    @Test
    public void styleablesReadSetValuesAndDefaults() {
        // One attribute set serves every styleable below, and each obtainStyledAttributes call
        // picks out only the attributes its own styleable declares.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.fadingEdgeLength, "12px")
                .addAttribute(R.attr.btg_dividerWidth, "3px")
                .addAttribute(R.attr.btg_rv_background, "#ff0000ff")
                .addAttribute(R.attr.isFrontCamera, "true")
                .addAttribute(R.attr.focus_focusing_id, "@drawable/focus_focusing")
                .addAttribute(R.attr.focus_success_id, "@drawable/focus_focused")
                .addAttribute(R.attr.animat_id, "@anim/tempview_show")
                .build();

        TypedArray list = context.obtainStyledAttributes(set, R.styleable.BtgHorizontalListView);
        // Pixel values need no density scaling, so 12px reads back as exactly 12.
        assertEquals(12, list.getDimensionPixelSize(R.styleable.BtgHorizontalListView_android_fadingEdgeLength, 0));
        assertEquals(3, list.getDimensionPixelSize(R.styleable.BtgHorizontalListView_btg_dividerWidth, 0));
        // Attributes absent from the set have no value, so reads return the supplied default, as
        // with 7 on the next line.
        assertFalse(list.hasValue(R.styleable.BtgHorizontalListView_android_divider));
        assertEquals(7, list.getInt(R.styleable.BtgHorizontalListView_android_requiresFadingEdge, 7));

        TypedArray ripple = context.obtainStyledAttributes(set, R.styleable.BtgRippleView);
        // The string #ff0000ff parses to opaque blue, the int 0xff0000ff.
        assertEquals(0xff0000ff, ripple.getColor(R.styleable.BtgRippleView_btg_rv_background, 0));
        assertEquals(0x12345678, ripple.getColor(R.styleable.BtgRippleView_btg_rv_foreground, 0x12345678));

        TypedArray camera = context.obtainStyledAttributes(set, R.styleable.CameraView);
        assertTrue(camera.getBoolean(R.styleable.CameraView_isFrontCamera, false));

        TypedArray focus = context.obtainStyledAttributes(set, R.styleable.FocusImageView);
        assertEquals(R.drawable.focus_focusing, focus.getResourceId(R.styleable.FocusImageView_focus_focusing_id, 0));
        assertEquals(R.drawable.focus_focused, focus.getResourceId(R.styleable.FocusImageView_focus_success_id, 0));
        // focus_fail_id was not set, so the -1 default comes back unchanged.
        assertEquals(-1, focus.getResourceId(R.styleable.FocusImageView_focus_fail_id, -1));

        TypedArray temp = context.obtainStyledAttributes(set, R.styleable.TempImageView);
        assertEquals(R.anim.tempview_show, temp.getResourceId(R.styleable.TempImageView_animat_id, 0));
    }

    @Test
    public void mediaLoads() throws Exception {
        for (int id : ids(R.drawable.class)) {
            assertNotNull(resources.getDrawable(id, null));
        }
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.focusview_show));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.tempview_show));
        try (InputStream beep = resources.openRawResource(R.raw.beep)) {
            // A positive count from reading up to 64 bytes shows that the raw beep file is not
            // empty.
            assertTrue(beep.read(new byte[64]) > 0);
        }
        Properties realm = new Properties();
        try (InputStream in = resources.openRawResource(R.raw.realm_properties)) {
            realm.load(in);
        }
        // A successful load that yields at least one key shows that realm_properties is in
        // key-value form.
        assertFalse(realm.isEmpty());
    }
}
