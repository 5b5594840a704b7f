package app.measurement;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.x3_2;

/**
 * Returns one fixed value per index. Callers depend on these numbers, so reordering or renumbering
 * cases changes what every caller receives.
 */
public final class BooleanFlagProvider implements ValueProvider {

    public final int index;

    public BooleanFlagProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // Every branch calls get() on a holder before reading its value. New cases should keep
        // that order.
        switch (this.index) {
            case 0:
                X2_2.q.get();
                // The Long is cast down to int. Values outside the int range wrap, so 4294967297L
                // becomes 1. A null value throws while unboxing.
                return (int) ((Long) Z2_2.r.a()).longValue();

            case 1:
                Y3_2.q.get();
                Boolean b1 = (Boolean) a4_2.a.a();
                // getClass() throws NullPointerException on a null value, so Boolean and Long
                // branches never return null. The String branches have no such check and pass null
                // through.
                b1.getClass();
                return b1;

            case 2:
                Y3_2.q.get();
                Long l1 = (Long) a4_2.e.a();
                l1.getClass();
                return l1;

            case 3:
                Y3_2.q.get();
                Long l2 = (Long) a4_2.b.a();
                l2.getClass();
                return l2;

            case 4:
                X2_2.q.get();
                Long l3 = (Long) Z2_2.e.a();
                l3.getClass();
                return l3;

            case 5:
                X2_2.q.get();
                return (int) ((Long) Z2_2.q.a()).longValue();

            case 6:
                X2_2.q.get();
                return (int) ((Long) Z2_2.o.a()).longValue();

            case 7:
                X2_2.q.get();
                Long l4 = (Long) Z2_2.L.a();
                l4.getClass();
                return l4;

            case 8:
                A3_2.q.get();
                Boolean b2 = (Boolean) C3_2.a.a();
                b2.getClass();
                return b2;

            case 9:
                X2_2.q.get();
                return (int) ((Long) Z2_2.n.a()).longValue();

            case 10:
                X2_2.q.get();
                return (String) Z2_2.g.a();

            case 11:
                X2_2.q.get();
                return (String) Z2_2.I.a();

            case 12:
                X2_2.q.get();
                return (String) Z2_2.A.a();

            case 13:
                X2_2.q.get();
                return (String) Z2_2.j.a();

            case 14:
                X2_2.q.get();
                return (String) Z2_2.J.a();

            case 15:
                X2_2.q.get();
                return (int) ((Long) Z2_2.u.a()).longValue();

            case 16:
                X2_2.q.get();
                return (String) Z2_2.f.a();

            case 17:
                X2_2.q.get();
                Boolean b3 = (Boolean) Z2_2.z.a();
                b3.getClass();
                return b3;

            case 18:
                v3_2.q.get();
                Boolean b4 = (Boolean) x3_2.b.a();
                b4.getClass();
                return b4;

            case 19:
                e4_2.q.get();
                Boolean b5 = (Boolean) g4_2.b.a();
                b5.getClass();
                return b5;

            case 20:
                T3_2.q.get();
                Boolean b6 = (Boolean) V3_2.a.a();
                b6.getClass();
                return b6;

            case 21:
                r4_2.q.get();
                Boolean b7 = (Boolean) t4_2.a.a();
                b7.getClass();
                return b7;

            case 22:
                X2_2.q.get();
                return (int) ((Long) Z2_2.R.a()).longValue();

            case 23:
                p3_2.q.get();
                Boolean b8 = (Boolean) r3_2.b.a();
                b8.getClass();
                return b8;

            case 24:
                l4_2.q.get();
                Boolean b9 = (Boolean) n4_2.d.a();
                b9.getClass();
                return b9;

            case 25:
                l4_2.q.get();
                Boolean b10 = (Boolean) n4_2.b.a();
                b10.getClass();
                return b10;

            case 26:
                X2_2.q.get();
                return (String) Z2_2.E.a();

            case 27:
                l4_2.q.get();
                Boolean b11 = (Boolean) n4_2.a.a();
                b11.getClass();
                return b11;

            case 28:
                X2_2.q.get();
                return (int) ((Long) Z2_2.Z.a()).longValue();

            // Any index outside 0..28, negative ones included, lands here. A mistyped index
            // silently yields this flag instead of failing.
            default:
                S3_2.q.get();
                Boolean b12 = (Boolean) U3_2.a.a();
                b12.getClass();
                return b12;
        }
    }
}
