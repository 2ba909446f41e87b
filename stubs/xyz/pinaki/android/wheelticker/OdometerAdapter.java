/*
 * Stand-in for OdometerAdapter of wheelticker (xyz.pinaki.android.wheelticker), which the package
 * registry does not serve. Written from how this app calls it.
 */
package xyz.pinaki.android.wheelticker;

import java.util.ArrayList;
import java.util.List;

/** Supplies the number an {@link Odometer} shows; notifyDataSetChanged makes it roll to the new one. */
public abstract class OdometerAdapter {

    private final List<Odometer> odometers = new ArrayList<>();

    public abstract int getNumber();

    public void notifyDataSetChanged() {
        for (Odometer odometer : new ArrayList<>(odometers)) {
            odometer.rollTo(getNumber());
        }
    }

    void attach(Odometer odometer) {
        if (!odometers.contains(odometer)) {
            odometers.add(odometer);
        }
    }

    void detach(Odometer odometer) {
        odometers.remove(odometer);
    }
}
