/*
 * Shows a demo-mode notice on a full-screen text panel. With a nonzero duration, a one-second
 * Timer counts secondsLeft down and replaces a BACK command labeled with the remaining seconds
 * each tick. At zero it swaps the countdown and wait commands for Next and cancels itself. With a
 * duration of 0, Back and Next are offered at once. commandAction ignores every command.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class DemoCountdownForm extends ItemScreen implements CommandListener
{

  private int secondsLeft;
  private Timer countdownTimer = new Timer();

  /**
   * Static so both the constructor and the timer task reach it. Each tick removes the previous
   * instance and adds a new one, because a Command's label is fixed once it is created.
   */
  private static Command countdownCommand;
  private final static Command waitCommand = new Command("Wait", Command.BACK, 1);

  public DemoCountdownForm(int duration)
  {
    super("HappyHour Demo");

    secondsLeft = duration;

    String defaultText = "";

    // A duration of 0 takes the disabled-feature path and starts no timer.
    if (0 != secondsLeft) {
      countdownTimer.schedule(
              new TimerTask()
      {
        private final DemoCountdownForm form = DemoCountdownForm.this;

        public final void run()
        {
          // The count is decremented before it is tested. With a duration of 3 the labels read 3,
          // 2, 1, and the third tick reaches 0 and ends.
          if (0 == --form.secondsLeft) {
            form.removeCommand(countdownCommand);
            form.removeCommand(waitCommand);
            
            form.addCommand(Commands.nextCommand);
            form.addCommand(Commands.nextCommand);
            form.repaint();
            // Cancelling stops further ticks, so secondsLeft never goes below 0.
            form.countdownTimer.cancel();
            return;
          }
          
              form.removeCommand( countdownCommand );
              countdownCommand = new Command(
                    new Integer( form.secondsLeft ).toString(),
                    Command.BACK,
                    1 );
              form.addCommand( countdownCommand );
              form.repaint();
        }
      }, 1000, 1000);

      addCommand(waitCommand);
      countdownCommand = new Command(new Integer(this.secondsLeft).toString(), Command.BACK, 1);
      addCommand(countdownCommand);
      defaultText = "You have to wait in the Demo, this sucks, doesn't it? ;-)\n\nPress \"Next\" when the countdown has finished.\n\nGet the full version at\nfullversion.example";
    } else {
      addCommand(Commands.backCommand);
      addCommand(Commands.nextCommand);

      defaultText = "This feature is disabled in the Demo\n\nGet the full version at\nfullversion.example";
    }

    addItem(new WrappedTextPanel(
            new Bounds(2, 2, Constants.screenWidth - 2, 166),
            new TextLabel(
            defaultText,
            0xFFFFFF, WrappedTextPanel.smallFont,
            Graphics.HCENTER,
            0, 0),
            ImageCache.loadImage("/fsBg.png")));

    commandListener = this;
  }

  public void commandAction(Command command, Displayable displayable)
  {
  }

}
