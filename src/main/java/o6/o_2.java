package o6;

import h6.s_2;

public interface o_2 {
    /**
     * This differs from b only by the extra force flag.
     */
    void a(s_2 state, int attempt, boolean force);

    void b(s_2 state, int attempt);
}
