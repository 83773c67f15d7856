package l5;

import java.util.concurrent.Executor;

import s2.m0_2;

/**
 * Stand-in for the consent SDK's switching provider. Kinds 8 and 9 give the value of the provider
 * in b_3; any other kind gives b_3 itself. As an executor it runs a task on the caller's thread.
 */
public final class d_2 extends m0_2 implements Executor {

    public final int kind;
    public Object b_3;

    public d_2(int kind, Object value) {
        this.kind = kind;
        this.b_3 = value;
    }

    public d_2(int kind) {
        this(kind, null);
    }

    @Override
    public Object a() {
        return kind == 8 || kind == 9 ? ((m0_2) b_3).a() : b_3;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
