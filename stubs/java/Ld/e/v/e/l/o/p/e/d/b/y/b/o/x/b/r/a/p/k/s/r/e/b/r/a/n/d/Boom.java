package Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d;

// Stand-in for the packer's decoder: decodes nothing.
public final class Boom {

    public static String d(String value) {
        return value;
    }
}
