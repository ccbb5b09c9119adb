/*
 * Shows a drink as an animation with back and next commands, titled with the drink's name and
 * volume text. The screen also listens to the animation, so next, and any command the animation
 * sends, records the drink. Back returns to the current-drink view.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class DrinkScreen extends ItemScreen implements CommandListener {
    public AnimatedImageItem animation;
    public Drink drink;

    public DrinkScreen(Drink drink) {
        super((new StringBuffer()).append(drink.name).append(" ").append(drink.describeVolume()).toString());
        this.drink = drink;
        this.animation = new AnimatedImageItem("/drinkAnimation.png", 150, 1, 5);
        this.animation.commandListener = this;
        this.addItem(this.animation);
        this.addCommand(Commands.backCommand);
        this.addCommand(Commands.nextCommand);
        this.commandListener = this;
    }

    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == Commands.backCommand) {
            Navigator.getInstance().showCurrentDrink();
        } else {
            Navigator.getInstance().recordDrink(this.drink);
        }

    }
}
