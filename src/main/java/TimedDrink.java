/*
 * A drink copy stamped with a time, stored as the base drink fields followed by the timestamp.
 */
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class TimedDrink extends Drink {
    public long timestamp;

    public TimedDrink() {
    }

    public TimedDrink(long timestamp, Drink source) {
        this.timestamp = timestamp;
        this.setName(source.name);
        // Volume and strength go through the setters, which mark the alcohol cache stale.
        this.setVolume(source.volume);
        this.setAbv(source.abv);
        this.iconId = source.iconId;
        this.id = source.id;
    }

    public final void readFrom(DataInput dataInput) throws IOException {
        super.readFrom(dataInput);
        this.timestamp = dataInput.readLong();
    }

    public final void writeTo(DataOutput dataOutput) throws IOException {
        super.writeTo(dataOutput);
        dataOutput.writeLong(this.timestamp);
    }
}
