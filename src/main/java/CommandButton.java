/*
 * A key-driven button item that paints the frame for its current state, out of five slots, with a
 * bold label centred over it. Focus moves the state between 0 and 2 through traverse and
 * traverseOut. A press of its own key sets 1, repaints and hands the one held command to the
 * listener, and release returns to 0, or to 3 on a latching button. State 4 ignores keys, and all
 * sizes come from frame 0.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemCommandListener;

public class CommandButton extends ScreenItem {
   private boolean latching;
   // one frame per state; the state value is the index into this array
   private Image[] frames = new Image[5];
   private int keyCode;
   public Command command;
   public int state = 0;
   public ItemCommandListener commandListener;
   private int offsetX;
   private int offsetY;

   public CommandButton(String label, int keyCode, boolean latching) {
      super(label);
      this.latching = latching;
      this.keyCode = keyCode;
   }

   /**
    * indices needs at least five entries; entry i picks the strip frame shown in state i.
    */
   public final void loadFrames(ImageStrip is, int[] indices) {
      for (int i = 0; i < 5; i++) {
         this.frames[i] = is.getFrame(indices[i]);
      }
   }

   public final void fillFrames(Image frame) {
      for (int i = 0; i < 5; i++) {
         this.frames[i] = frame;
      }
   }

   public final void setOffset(int offsetX, int offsetY) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   /**
    * Only an idle button becomes focused; a pressed or latched one keeps its frame. In MIDP,
    * returning false means the item does no internal traversal.
    */
   public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
      if (this.state == 0) {
         this.state = 2;
      }

      return false;
   }

   /**
    * Only the focus state goes back to 0, so pressed, latched and state-4 buttons keep theirs.
    */
   public final void traverseOut() {
      if (this.state == 2) {
         this.state = 0;
      }

   }

   public final void keyPressed(int keyCode) {
      // state 4 ignores key input
      if (4 != this.state && this.keyCode == keyCode) {
         this.state = 1;
         this.updateScreen();
         if (this.commandListener != null) {
            this.commandListener.commandAction(this.command, this);
         }
      }

   }

   public final void keyReleased(int keyCode) {
      if (4 != this.state && this.keyCode == keyCode) {
         // E.g. a latching button pressed into 1 becomes 3 on release; a non-latching one goes to
         // 0, which drops the focus frame as well.
         this.state = this.latching && this.state == 1 ? 3 : 0;
      }

   }

   public final void addCommand(Command cmd) {
      this.command = cmd;
   }

   public final void removeCommand(Command cmd) {
      if (cmd == this.command) {
         this.command = null;
      }

   }

   public final void setDefaultCommand(Command cmd) {
      this.command = cmd;
   }

   public final int hasCommand() {
      return this.command != null ? 1 : 0;
   }

   public final void setItemCommandListener(ItemCommandListener l) {
      this.commandListener = l;
   }

   public final void paint(Graphics g, int x, int y) {
      Image frame = this.frames[this.state];
      if (frame != null) {
         g.drawImage(frame, x + this.offsetX, y + this.offsetY, Graphics.TOP | Graphics.LEFT);
      }

      this.drawLabel(g, x, y);
   }

   public void drawLabel(Graphics g, int x, int y) {
      String s = this.getLabel();
      if (s != null) {
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
         // E.g. a 40 px tall frame, a 12 px font and labelOffsetY -1 put the text top at y + 13.
         g.drawString(s, x + this.getMinContentWidth() / 2, y + Constants.labelOffsetY + (this.getMinContentHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
      }

   }

   public final int getMinContentHeight() {
      return this.frames[0] != null ? this.frames[0].getHeight() : 0;
   }

   public final int getMinContentWidth() {
      return this.frames[0] != null ? this.frames[0].getWidth() : 0;
   }

   public final int getPrefContentHeight(int width) {
      return this.getMinContentHeight();
   }

   public final int getPrefContentWidth(int width) {
      return this.getMinContentWidth();
   }
}
