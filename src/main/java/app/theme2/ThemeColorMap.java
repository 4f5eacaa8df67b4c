/*
 * Holds a fixed table, filled once at class initialization, that pairs d_2 resource ids with f_2
 * objects taken from one k3_2. It converts a g_2 into id-to-int pairs by calling d on each f_2
 * with it. The result has the Map<Integer, Integer> form that ResourcesLoaderHelper.loadResources
 * and ThemeOverlayStrategy.apply take.
 */
package app.theme2;

import ib.f_2;
import ib.g_2;
import ib.k3_2;
import app.res.d_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ThemeColorMap {
    private static final k3_2 resolver = new k3_2();
    private static final Map<Integer, f_2> colorRoles;

    static {
        // HashMap.put keeps only the last value per key, so if two d_2 fields hold the same id the
        // later role replaces the earlier one.
        Map<Integer, f_2> roles = new HashMap<>();

        roles.put(d_2.z, resolver.B1());

        roles.put(d_2.o, resolver.q1());
        roles.put(d_2.B, resolver.j1());

        roles.put(d_2.A, resolver.C1());

        roles.put(d_2.p, resolver.r1());
        roles.put(d_2.C, resolver.D1());

        roles.put(d_2.q, resolver.s1());
        roles.put(d_2.D, resolver.E1());

        roles.put(d_2.r, resolver.t1());

        roles.put(d_2.O, resolver.O1());
        roles.put(d_2.v, resolver.w1());
        roles.put(d_2.P, resolver.P1());
        roles.put(d_2.w, resolver.x1());
        roles.put(d_2.f, resolver.a1());
        roles.put(d_2.l, resolver.n1());
        roles.put(d_2.E, resolver.F1());

        roles.put(d_2.s, resolver.u1());
        roles.put(d_2.N, resolver.N1());
        roles.put(d_2.u, resolver.v1());
        roles.put(d_2.M, resolver.k1());
        roles.put(d_2.t, resolver.i1());
        roles.put(d_2.F, resolver.G1());

        roles.put(d_2.L, resolver.M1());
        roles.put(d_2.G, resolver.H1());
        roles.put(d_2.J, resolver.K1());
        roles.put(d_2.H, resolver.I1());
        roles.put(d_2.K, resolver.L1());
        roles.put(d_2.I, resolver.J1());

        roles.put(d_2.x, resolver.y1());
        roles.put(d_2.y, resolver.z1());

        roles.put(d_2.j, resolver.e1());
        roles.put(d_2.m, resolver.o1());
        roles.put(d_2.k, resolver.f1());
        roles.put(d_2.n, resolver.p1());

        roles.put(d_2.g, resolver.b1());
        roles.put(d_2.i, resolver.d1());
        roles.put(d_2.h, resolver.c1());

        roles.put(d_2.R, resolver.R1());
        roles.put(d_2.T, resolver.T1());
        roles.put(d_2.U, resolver.U1());
        roles.put(d_2.S, resolver.S1());
        roles.put(d_2.Q, resolver.Q1());

        // After this point the table is never written, and the unmodifiable wrapper rejects any
        // attempt to change it.
        colorRoles = Collections.unmodifiableMap(roles);
    }

    /**
     * Builds a fresh map on each call, with one entry per table key; colorScheme is passed to
     * every d call unchecked.
     */
    public static Map<Integer, Integer> mapColors(g_2 colorScheme) {
        Map<Integer, Integer> colors = new HashMap<>();

        for (Map.Entry<Integer, f_2> entry : colorRoles.entrySet()) {
            colors.put(entry.getKey(), entry.getValue().d(colorScheme));
        }
        return Collections.unmodifiableMap(colors);
    }

}
