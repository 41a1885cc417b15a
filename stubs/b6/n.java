package b6;

import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for ExoPlayer's listener set (shrunk build): d holds a holder c_2 a listener. */
public class n {
    public final CopyOnWriteArraySet<c_2> d = new CopyOnWriteArraySet<>();
    public b_2 c;

    public interface b_2 {
        void c(Object listener, Object flags);
    }

    public static final class c_2 {
        public final Object a;
        public final a_2 b = new a_2();
        public boolean c;
        public boolean d;

        public c_2(Object listener) {
            a = listener;
        }
    }

    /** A holder's pending event flags. */
    public static final class a_2 {
        public Object b() {
            return this;
        }
    }
}
