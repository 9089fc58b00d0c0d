// Stand-in for Brigadier's RootCommandNode, not the real library.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, null, null, null);
    }
}
