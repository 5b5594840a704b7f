package app.measurement;

import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.x3_2;

/**
 * Same pattern as BooleanFlagProvider with a different index table. Case numbers are part of the
 * contract with callers.
 */
public final class FlagValueProvider implements ValueProvider {
    public final int index;

    public FlagValueProvider(int index) {
        this.index = index;
    }

    /**
     * Each branch calls get() on its holder first, then reads the value. Keep that order in new
     * branches.
     */
    @Override
    public final Object get() {
        switch (this.index) {

            case 0:
                X2_2.q.get();
                Long l1 = (Long) Z2_2.X.a();
                // getClass() turns a null value into an immediate NullPointerException, so these
                // branches never return null. String branches skip this and may return null.
                l1.getClass();
                return l1;

            case 1:
                X2_2.q.get();
                // The Long is cast to int, so out-of-range values wrap and a null value throws on
                // unboxing.
                return (int) ((Long) Z2_2.m.a()).longValue();

            case 2:
                X2_2.q.get();
                Long l2 = (Long) Z2_2.D.a();
                l2.getClass();
                return l2;

            case 3:
                Y3_2.q.get();
                return (String) a4_2.f.a();

            case 4:
                d3_2.q.get();
                Boolean b1 = (Boolean) f3_2.d.a();
                b1.getClass();
                return b1;

            case 5:
                Y3_2.q.get();
                return (int) ((Long) a4_2.d.a()).longValue();

            case 6:
                Y3_2.q.get();
                // This is the only branch returning a Double. Callers must cast accordingly.
                Double d1 = (Double) a4_2.c.a();
                d1.getClass();
                return d1;

            case 7:
                X2_2.q.get();
                return (int) ((Long) Z2_2.s.a()).longValue();

            case 8:
                X2_2.q.get();
                return (int) ((Long) Z2_2.d.a()).longValue();

            case 9:
                X2_2.q.get();
                Long l3 = (Long) Z2_2.M.a();
                l3.getClass();
                return l3;

            case 10:
                X2_2.q.get();
                return (int) ((Long) Z2_2.v.a()).longValue();

            case 11:
                X2_2.q.get();
                return (String) Z2_2.K.a();

            case 12:
                X2_2.q.get();
                return (String) Z2_2.G.a();

            case 13:
                X2_2.q.get();
                Long l4 = (Long) Z2_2.i.a();
                l4.getClass();
                return l4;

            case 14:
                X2_2.q.get();
                return (String) Z2_2.e0.a();

            case 15:
                e4_2.q.get();
                Boolean b2 = (Boolean) g4_2.c.a();
                b2.getClass();
                return b2;

            case 16:
                X2_2.q.get();
                Long l5 = (Long) Z2_2.H.a();
                l5.getClass();
                return l5;

            case 17:
                X2_2.q.get();
                return (int) ((Long) Z2_2.t.a()).longValue();

            case 18:
                X2_2.q.get();
                Boolean b3 = (Boolean) Z2_2.c.a();
                b3.getClass();
                return b3;

            case 19:
                Z3_2.q.get();
                // The local is not named b4. A variable of that name would be in scope in its own
                // initializer, so b4.a would refer to it and not compile.
                Boolean b4Value = (Boolean) b4.a.a();
                b4Value.getClass();
                return b4Value;

            case 20:
                v3_2.q.get();
                Boolean b5 = (Boolean) x3_2.a.a();
                b5.getClass();
                return b5;

            case 21:
                v3_2.q.get();
                Boolean b6 = (Boolean) x3_2.c.a();
                b6.getClass();
                return b6;

            case 22:
                q4_2.q.get();
                Boolean b7 = (Boolean) s4_2.a.a();
                b7.getClass();
                return b7;

            case 23:
                c3_2.q.get();
                return (int) ((Long) e3_2.a.a()).longValue();

            case 24:
                p3_2.q.get();
                Boolean b8 = (Boolean) r3_2.a.a();
                b8.getClass();
                return b8;

            case 25:
                f4_2.q.get();
                Boolean b9 = (Boolean) h4_2.a.a();
                b9.getClass();
                return b9;

            case 26:
                j3_2.q.get();
                Boolean b10 = (Boolean) l3_2.b.a();
                b10.getClass();
                return b10;

            case 27:
                l4_2.q.get();
                Boolean b11 = (Boolean) n4_2.c.a();
                b11.getClass();
                return b11;

            case 28:
                l4_2.q.get();
                Boolean b12 = (Boolean) n4_2.e.a();
                b12.getClass();
                return b12;

            // Indexes outside 0..28 fall through to this flag.
            default:
                N3_2.q.get();
                Boolean b13 = (Boolean) P3_2.a.a();
                b13.getClass();
                return b13;
        }
    }
}
