// Stand-in for Brigadier's CommandDispatcher, not the real library: a small working dispatcher that parses
// space-separated input against the registered tree (literals, arguments, redirects), runs the command and
// lists suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Input is cut at spaces and each word goes to exactly one node, unlike Brigadier, whose
        // argument types read from a StringReader and can take a quoted string or several words.
        for (String word : input.trim().split(" +")) {
            node = step(node, word, arguments);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input + "<--[HERE]");
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - 1 && node != null; i++) {
            node = step(node, words[i], arguments);
        }
        List<String> result = new ArrayList<>();
        if (node == null) {
            return result;
        }
        String partial = words[words.length - 1];
        for (CommandNode<S> child : follow(node).getChildren()) {
            if (child.getType() == null && child.getName().startsWith(partial)) {
                result.add(child.getName());
            } else if (child.getSuggestionsProvider() != null) {
                result.addAll(child.getSuggestionsProvider()
                    .getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(partial))
                    .join().getList());
            }
        }
        return result;
    }

    private CommandNode<S> follow(CommandNode<S> node) {
        return node.getRedirect() != null ? node.getRedirect() : node;
    }

    private CommandNode<S> step(CommandNode<S> node, String word, Map<String, Object> arguments)
            throws CommandSyntaxException {
        node = follow(node);
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.getType() == null) {
            return literal;
        }
        // Only the first argument child is tried here; Brigadier tries each argument child and
        // keeps the best parse.
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() != null) {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
