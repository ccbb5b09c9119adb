/*
 * A drink record whose alcohol amount, volume times strength over 100, is cached until setVolume
 * or setAbv marks it stale. It also gives a volume text for display and a binary form that
 * readFrom and writeTo keep in one field order.
 */
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class Drink {
    public String name;
    public long volume;
    public long abv;
    public int iconId;
    public int id;
    private long cachedAlcohol = -1L;
    private boolean dirty = true;

    public Drink(String name, long volume, long abv, int iconId, int id) {
        this.name = name;
        this.volume = volume;
        this.abv = abv;
        this.iconId = iconId;
        this.id = id;
    }

    public Drink() {
    }

    public final String describeVolume() {
        String volumeDesc = null;
        // Volumes of 100 and up use the two-decimal litre format; smaller volumes use the
        // whole-number centilitre format.
        if (this.volume >= 100L) {
            volumeDesc = (new StringBuffer()).append(NumberFormat.formatDecimal(this.volume, 3, 2, true)).append(" l").toString();
        } else {
            volumeDesc = (new StringBuffer()).append(NumberFormat.formatDecimal(this.volume, 1, 0, true)).append(" cl").toString();
        }

        // Checked after formatting, so 570 and 280 always show as pint texts instead.
        if (570L == this.volume) {
            volumeDesc = "1 Pint";
        } else if (280L == this.volume) {
            volumeDesc = "1/2 Pint";
        }

        return volumeDesc;
    }

    public final void setVolume(long volume) {
        this.volume = volume;
        this.dirty = true;
    }

    public final void setAbv(long abv) {
        this.abv = abv;
        this.dirty = true;
    }

    /**
     * Direct writes to the public fields skip the dirty flag, so the cached value follows only the
     * setters; a new object starts dirty.
     */
    public final long getAlcoholAmount() {
        if (this.dirty) {
            // Integer arithmetic truncates: 50 and 5 give 250 / 100 = 2.
            this.cachedAlcohol = this.volume * this.abv / 100L;
            this.dirty = false;
        }

        return this.cachedAlcohol;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public void readFrom(DataInput dataInput) throws IOException {
        this.name = dataInput.readUTF();
        this.volume = dataInput.readLong();
        this.abv = dataInput.readLong();
        this.iconId = dataInput.readInt();
        this.id = dataInput.readInt();
    }

    public void writeTo(DataOutput dataOutput) throws IOException {
        dataOutput.writeUTF(this.name);
        dataOutput.writeLong(this.volume);
        dataOutput.writeLong(this.abv);
        dataOutput.writeInt(this.iconId);
        dataOutput.writeInt(this.id);
    }
}
