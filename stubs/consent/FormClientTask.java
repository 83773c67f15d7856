package consent;

import android.view.View;

/** Stand-in for the consent SDK's form client task; kind 0 shows the form's content. */
public final class FormClientTask implements Runnable {

    public final FormClient client;
    public FormClientTask(FormClient client, int kind) {
        this.client = client;
    }

    @Override
    public void run() {
        client.view.setVisibility(View.VISIBLE);
    }
}
