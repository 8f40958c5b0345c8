package app.analytics;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener
  extends PhoneStateListener
{
  public long lastUpdateTime;
  public final TelephonyMonitor monitor;
  
  public SignalStrengthListener(TelephonyMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  @Override
  public final void onSignalStrengthsChanged(SignalStrength signalStrength)
  {
    super.onSignalStrengthsChanged(signalStrength);
    long now = System.currentTimeMillis();
    // lastUpdateTime starts at 0, so the first change is forwarded; later changes inside the hour
    // are dropped, not queued.
    long elapsed = now - this.lastUpdateTime;
    // reads the monitor's static state; the value is not used here
    int state = TelephonyMonitor.state;
    // forward at most once an hour
    if (elapsed > 3600000L)
    {
      this.lastUpdateTime = now;
      TelephonyMonitor.updateSignalStrength(this.monitor, signalStrength);
    }
  }
}
