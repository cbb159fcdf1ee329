package com.eltevio.dgc.main.channel.adapter;

import java.util.ArrayList;

/**
 * Items of a ChannelAdapter, of any registered classes, in display order.
 */
public class ChannelList extends ArrayList<Object> {
}
