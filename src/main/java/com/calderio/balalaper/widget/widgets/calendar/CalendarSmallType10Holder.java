/*
 * Renders a small month calendar widget. onLoadWidget parses the style JSON it receives in
 * packageName into attrs and loads the background and frame images. Once they are loaded, it
 * inflates the layout, binds the month title and today's number, fills the month grid through
 * fillMonth, addRow and addCell, and lets renderView bind subclass views. It then draws the whole
 * view into one bitmap and hands it to result inside RemoteViews. attrs is instance state:
 * getTextColor and fillMonth read the style of the latest load.
 */
package com.calderio.balalaper.widget.widgets.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.calderio.balalaper.widget.loader.WidgetImageLoader;
import com.calderio.balalaper.widget.provider.WidgetType;
import com.calderio.balalaper.widget.widgets.WidgetViewHolder;
import com.calderio.balalaper.widget.widgets.calendar.data.WidgetAttrs;
import com.wk.theme.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateUtils4;
import unnamed.GsonUtils2;
import unnamed.TriConsumer;
import unnamed.TypefaceLoader2;
import unnamed.WidgetBitmapLoader;

/**
 * 小尺寸日历小组件：标题是当月，下面是本月的日期表，今天标出；样式数据（WidgetAttrs：字色、字体、背景色/背景图、
 * 边框）来自小组件的 key。布局画成一张位图放进 RemoteViews；子类给出布局、标题，并在 renderView 里绑定各自多出的视图
 */
public class CalendarSmallType10Holder extends WidgetViewHolder {

    /**
     * Column headers start on Sunday, matching fillMonth, which counts the blank cells before the
     * 1st from Calendar.SUNDAY.
     */
    private static final String[] WEEK_HEADERS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Replaced on every onLoadWidget. The empty default lets getTextColor fall back to the
     * resource color before any load.
     */
    private WidgetAttrs attrs = new WidgetAttrs();

    public CalendarSmallType10Holder(Context context, String pageId) {
        super(context, pageId);
    }

    public int getLayoutId() {
        return R.layout.calendar_small_type10;
    }

    /** 标题上的当月 */
    public String getDatePattern() {
        return DateUtils4.formatNow("yyyy年MM月");
    }

    /** 样式的字色；样式没给时用默认字色 */
    public int getTextColor() {
        // A null font color means the style set none.
        Integer color = attrs.getFontColorOrNull();
        return color != null ? color : ContextCompat.getColor(getContext(), R.color.widget_calendar_text);
    }

    /** 文字大小（sp） */
    public float getTextSize() {
        return 12f;
    }

    /** 子类在这里绑定各自样式多出的视图 */
    public void renderView(View widgetView) {
    }

    @Override
    public boolean isTypedLoad() {
        return true;
    }

    @Override
    public void onLoadWidget(String packageName, boolean visible, Integer widgetId, WidgetType widgetType, TriConsumer<Integer, Long, RemoteViews> result) {
        // The style JSON arrives in packageName. If parsing gives null, a default WidgetAttrs
        // keeps every later getter free of nulls.
        WidgetAttrs parsed = GsonUtils2.INSTANCE.fromJsonTrimmedClass(packageName, WidgetAttrs.class);
        attrs = parsed != null ? parsed : new WidgetAttrs();
        // Missing image URLs become empty strings, so they can still serve as keys into the
        // bitmaps map the loader returns.
        String bgUrl = attrs.getBackground() != null ? attrs.getBackground() : "";
        String frameUrl = attrs.getBorderImage() != null ? attrs.getBorderImage() : "";
        // The widget is square: this one dimension is the width and height of both images and of
        // the final bitmap.
        int size = getContext().getResources().getDimensionPixelOffset(R.dimen.cf_wallpaper_common_small_widget_size);
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.cf_wallpaper_widget_radius);
        List<WidgetImageLoader> loaders = new ArrayList<>();
        // The background loader gets the corner radius and the true flag; the frame loader gets
        // only its size.
        loaders.add(new WidgetImageLoader(bgUrl, size, size, radius, true));
        loaders.add(new WidgetImageLoader(frameUrl, size, size));
        // All view work happens inside this callback, so both bitmaps are available when the views
        // are bound.
        WidgetBitmapLoader.INSTANCE.loadBitmaps(getContext(), loaders, bitmaps -> {
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            // The background bitmap is looked up by the same URL its loader used, with bgColor
            // passed along for the rounded background.
            setImageWithRoundedBackground(view.findViewById(R.id.iv_bg), bitmaps.get(bgUrl), attrs.getBgColor(), radius);
            ImageView frame = view.findViewById(R.id.iv_frame);
            // A layout without an iv_frame view simply gets no frame.
            if (frame != null) {
                frame.setImageBitmap(bitmaps.get(frameUrl));
            }
            Typeface font = TypefaceLoader2.instance.loadTypeface(Utils.getApp(), attrs.getFontFamilyPath());
            // One Calendar snapshot feeds both the today label and the grid, so the two agree even
            // at midnight.
            Calendar today = Calendar.getInstance();
            bindText(view.findViewById(R.id.month), getDatePattern(), getTextColor(), getTextSize(), font);
            bindText(view.findViewById(R.id.today), String.valueOf(today.get(Calendar.DAY_OF_MONTH)), getTextColor(), getTextSize(), font);
            LinearLayout dates = view.findViewById(R.id.ll_date);
            if (dates != null) {
                fillMonth(dates, today, font);
            }
            // The subclass hook runs after the base binding and before drawing, so its views end
            // up in the bitmap.
            renderView(view);
            RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.cf_wallpaper_common_widget_bitmap_container);
            // drawView is given the same square size, so the bitmap matches the widget.
            remoteViews.setImageViewBitmap(R.id.iv_widget, drawView(view, size));
            result.invoke(R.id.container, 0L, remoteViews);
        });
    }

    /** 本月的日期表：一行星期（周日起），再按周排日期，今天的格子用字色的圆底、背景色的字标出 */
    private void fillMonth(LinearLayout dates, Calendar today, Typeface font) {
        // Grid text is three quarters of the title size: with the default 12sp that is 9sp.
        float cellTextSize = getTextSize() * 0.75f;
        LinearLayout header = addRow(dates);
        for (String name : WEEK_HEADERS) {
            bindText(addCell(header), name, getTextColor(), cellTextSize, font);
        }
        // Cloned so that moving to the 1st leaves today unchanged; today's DAY_OF_MONTH is still
        // read below.
        Calendar day = (Calendar) today.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. A month starting on a Wednesday (4)
        // therefore gets 3 blank cells.
        int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // getActualMaximum follows month length and leap years, for example 29 for February in a
        // leap year.
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        int todayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Example: 3 leading blanks and 31 days give cells 0 to 33. New rows start at cells 0, 7,
        // 14, 21 and 28, which makes five week rows.
        for (int cell = 0; cell < leading + daysInMonth; cell++) {
            if (cell % 7 == 0) {
                row = addRow(dates);
            }
            TextView textView = addCell(row);
            // With 3 leading blanks, cell 3 becomes day 1. Earlier cells stay empty but still take
            // up a column.
            int dayOfMonth = cell - leading + 1;
            if (dayOfMonth < 1) {
                continue;
            }
            // Today's colors are inverted: an oval in the text color, with the number in the
            // background color so it stays readable on the mark.
            if (dayOfMonth == todayOfMonth) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(getTextColor());
                textView.setBackground(mark);
                bindText(textView, String.valueOf(dayOfMonth), attrs.getBgColor(), cellTextSize, font);
            } else {
                bindText(textView, String.valueOf(dayOfMonth), getTextColor(), cellTextSize, font);
            }
        }
        // Pads the last row to seven cells so its cells keep the width of the rows above: 34 cells
        // pad to 35. row is set here, because every month has at least 28 days.
        for (int cell = leading + daysInMonth; cell % 7 != 0; cell++) {
            addCell(row);
        }
    }

    private LinearLayout addRow(LinearLayout dates) {
        LinearLayout row = new LinearLayout(dates.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Height 0 with weight 1 shares the grid's height equally between the header and the week
        // rows.
        dates.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    private TextView addCell(LinearLayout row) {
        TextView cell = new TextView(row.getContext());
        cell.setGravity(Gravity.CENTER);
        // Dropping font padding keeps the small digits centred in the cell and inside the oval
        // mark.
        cell.setIncludeFontPadding(false);
        // Width 0 with weight 1 gives seven equal columns.
        row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    /** 按小组件尺寸测量、布局后把视图画成位图 */
    private Bitmap drawView(View view, int size) {
        // The view was inflated without a parent, so EXACTLY specs impose the widget size. measure
        // and layout must both run before draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
