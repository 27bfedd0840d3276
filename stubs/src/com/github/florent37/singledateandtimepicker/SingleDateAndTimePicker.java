// Stand-in for SingleDateAndTimePicker (not served): holds a date no earlier than its minimum, shows it, and tells its
// listeners when a date is selected.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends AppCompatTextView {
  public interface OnDateChangedListener {
    void onDateChanged(String displayed, Date date);
  }

  private final List<OnDateChangedListener> listeners = new ArrayList<>();
  private Date date = new Date();
  private Date minDate;
  private Date maxDate;
  private boolean mustBeOnFuture;
  private boolean amPm;

  public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    show();
  }

  public void addOnDateChangedListener(OnDateChangedListener listener) { listeners.add(listener); }

  public Date getMinDate() { return minDate; }

  public void setMinDate(Date minDate) {
    this.minDate = minDate;
    if (minDate != null && date.before(minDate)) setDefaultDate(minDate);
  }

  public void setMaxDate(Date maxDate) { this.maxDate = maxDate; }

  /** A picker that must be on the future never goes before now. */
  public void setMustBeOnFuture(boolean mustBeOnFuture) {
    this.mustBeOnFuture = mustBeOnFuture;
    if (mustBeOnFuture && minDate == null) setMinDate(new Date());
  }

  public void setIsAmPm(boolean amPm) {
    this.amPm = amPm;
    show();
  }

  public Date getDate() { return date; }

  public void setDefaultDate(Date date) {
    this.date = date;
    show();
  }

  /** The user's choice: kept within the minimum, shown, and reported to the listeners. */
  public void selectDate(Calendar calendar) {
    Date chosen = calendar.getTime();
    if (maxDate != null && chosen.after(maxDate)) chosen = maxDate;
    date = minDate != null && chosen.before(minDate) ? minDate : chosen;
    show();
    for (OnDateChangedListener listener : new ArrayList<>(listeners)) listener.onDateChanged(getText().toString(), date);
  }

  private void show() { setText(new SimpleDateFormat(amPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", Locale.getDefault()).format(date)); }
}
