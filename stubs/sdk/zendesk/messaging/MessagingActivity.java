// Stand-in for Zendesk's messaging screen: no chat service here, so the screen is empty. show()
// starts it with the chat engine's account key and visitor as intent extras (EXTRA_*).
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;

public class MessagingActivity extends Activity {

    public static final String EXTRA_ACCOUNT_KEY = "zendesk.account_key";

    public static final String EXTRA_VISITOR_NAME = "zendesk.visitor_name";

    public static final String EXTRA_VISITOR_EMAIL = "zendesk.visitor_email";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private ChatEngine[] engines = new ChatEngine[0];

        public Builder withEngines(ChatEngine... engines) {
            this.engines = engines;
            return this;
        }

        /**
         * The configurations are ignored, while the SDK applies them to the screen it opens.
         */
        public void show(Context context, ChatConfiguration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            for (ChatEngine engine : engines) {
                intent.putExtra(EXTRA_ACCOUNT_KEY, engine.accountKey);
                intent.putExtra(EXTRA_VISITOR_NAME, engine.visitorName);
                intent.putExtra(EXTRA_VISITOR_EMAIL, engine.visitorEmail);
            }
            context.startActivity(intent);
        }
    }
}
