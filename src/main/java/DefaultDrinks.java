/**
 * Seeds AppData's drink list with five starter drinks; each addDrink call appends to the end and
 * takes the next id, so list order follows call order.
 */
public final class DefaultDrinks extends Strings {

    public static final void addDefaultDrinks() {
        // Beer
        AppData.addDrink( "Beer", 330L, 4800L, 13 );
    
        // Red wine
        AppData.addDrink( "Red wine", 100L, 12500L, 3 );
    
        // Whiskey
        AppData.addDrink( "Whiskey", 40L, 40000L, 16 );
    
        // Lager
        AppData.addDrink( "Lager", 280L, 4800L, 25 );
        
        // Sangria :-)
        AppData.addDrink( "Sangria :-)", 10000L, 6000L, 20 );
    }
}
