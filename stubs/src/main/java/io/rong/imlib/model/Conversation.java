// Stand-in for RongCloud IMLib (io.rong.imlib): conversation types, named as the IM kit's URIs name them.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * IMLib defines more types.
         */
        PRIVATE("private"), GROUP("group"), DISCUSSION("discussion"), SYSTEM("system");

        private String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
