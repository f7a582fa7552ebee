/*
 * Calendar widget holder that keeps the small type-10 calendar behaviour but supplies its own
 * layout, a year/month date pattern, and a render step that writes today's weekday name into a
 * single text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calderio.balalaper.widget.widgets.WidgetViewHolder;
import com.calderio.balalaper.widget.widgets.calendar.CalendarSmallType10Holder;

public class CalendarSmallType15Holder extends CalendarSmallType10Holder {
    public CalendarSmallType15Holder(Context context, String pageId) {
        super(context, pageId);
        Logger2.logPairDebug("XMWidgetLog", getClass().getSimpleName() + ",init");
    }

    @Override
    public String getDatePattern() {
        // The pattern is a four-digit year, a slash and a two-digit month, with no day part.
        return DateUtils4.INSTANCE.formatNow("yyyy/MM");
    }

    @Override
    public void renderView(View widgetView) {
        Logger2.logPairDebug("XMWidgetLog", getClass().getSimpleName() + ",render view");
        TextView tvWeekDay = widgetView.findViewById(com.wk.theme.R.id.week_Day);
        // Layouts without the weekday view render nothing instead of failing.
        if (tvWeekDay == null) {
            return;
        }
        TextView textView = tvWeekDay;
        TimeWrapper nowTime = DateUtils4.INSTANCE.getNowTime();
        String week = nowTime.getWeek();
        // Text colour and size come from the inherited holder settings, and the last argument is
        // passed as null.
        bindText(textView, week, getTextColor(), getTextSize(), null);
    }

    @Override
    public int getLayoutId() {
        return com.wk.theme.R.layout.calendar_small_type15;
    }
}
