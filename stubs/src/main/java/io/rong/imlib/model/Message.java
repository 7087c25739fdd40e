// Stand-in for RongCloud IMLib (io.rong.imlib): a received message; none arrive here, as there is no IM server.
package io.rong.imlib.model;

public class Message {
}
