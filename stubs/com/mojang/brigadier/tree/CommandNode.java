// Stand-in for Brigadier's CommandNode, not the real library: a literal (no type) or an argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final CommandNode<S> redirect;
    private final SuggestionProvider<S> suggestionsProvider;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, CommandNode<S> redirect,
            SuggestionProvider<S> suggestionsProvider) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.redirect = redirect;
        this.suggestionsProvider = suggestionsProvider;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public SuggestionProvider<S> getSuggestionsProvider() {
        return suggestionsProvider;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public void addChild(CommandNode<S> node) {
        // Here a second child with the same name replaces the first, while Brigadier merges it
        // into the existing node and keeps its command and children.
        children.put(node.getName(), node);
    }
}
