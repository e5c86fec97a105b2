/*
 * Parses a formula by recursive descent into a tree of Expr nodes, reading the text left to right
 * with one shared cursor, pos. parse descends through sum, product, unary, power and atom, then
 * fails if anything but blanks remains. Each level calls next() to skip blanks and peek at a
 * character, and advances pos only after accepting it, so a level that declines leaves the cursor
 * for its caller. The tree holds the caller's own Variable objects from the table, not copies.
 */
package uibk.mtk.parser.realparser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import uibk.mtk.lang.InputException;

/**
 * Reads a formula into an Expr: numbers, the given variables, + - * / ^ (right-associative, above
 * unary minus), parentheses, sin, cos, tan, exp, ln, sqrt, abs and pi.
 */
public class Parser {
    private static final List<String> FUNCTIONS = List.of("sin", "cos", "tan", "exp", "ln", "sqrt", "abs");
    private final String text;
    private final Hashtable<String, Variable> variables;
    /** Variable, function and constant names, longest first, so "a(n-1)" beats "a". */
    private final List<String> names;
    /**
     * Index of the next unread character, shared by every level and moved only past accepted
     * input.
     */
    private int pos;

    private Parser(String text, Hashtable<String, Variable> variables) {
        this.text = text;
        this.variables = variables;
        names = new ArrayList<>(variables.keySet());
        names.addAll(FUNCTIONS);
        names.add("pi");
        names.sort(Comparator.comparingInt(String::length).reversed());
    }

    public static Expr parse(String text, Hashtable<String, Variable> variables) throws InputException {
        Parser p = new Parser(text, variables);
        Expr e = p.sum();
        // Trailing text, such as the "2" in "1 2", is rejected at its own position instead of
        // being ignored.
        if (p.next() != 0)
            throw p.error();
        return e;
    }

    private Expr sum() throws InputException {
        Expr e = product();
        // A loop rather than recursion, so "a-b-c" groups as (a-b)-c.
        for (char c; (c = next()) == '+' || c == '-';) {
            pos++;
            e = new Expr(String.valueOf(c), 0, e, product());
        }
        return e;
    }

    private Expr product() throws InputException {
        Expr e = unary();
        for (char c; (c = next()) == '*' || c == '/';) {
            pos++;
            e = new Expr(String.valueOf(c), 0, e, unary());
        }
        return e;
    }

    private Expr unary() throws InputException {
        // Minus binds looser than ^, so "-x^2" becomes neg(x^2).
        if (next() != '-')
            return power();
        pos++;
        return new Expr("neg", 0, unary());
    }

    private Expr power() throws InputException {
        Expr e = atom();
        if (next() != '^')
            return e;
        pos++;
        // The exponent is read by unary, which leads back to power, so "2^3^2" is 2^(3^2) and
        // "2^-1" is accepted.
        return new Expr("^", 0, e, unary());
    }

    private Expr atom() throws InputException {
        char c = next();
        if (c == '(') {
            pos++;
            Expr e = sum();
            expect(')');
            return e;
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            // Digits and dots are taken greedily, so "1.2.3" or a lone "." fails in parseDouble,
            // and the error then points at the start of the number.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                pos++;
            try {
                return new Expr("#", Double.parseDouble(text.substring(start, pos)));
            } catch (NumberFormatException ex) {
                pos = start;
                throw error();
            }
        }
        for (String name : names) {
            if (text.startsWith(name, pos)) {
                pos += name.length();
                // Variables are checked before functions and pi, and the caller's Variable object
                // itself goes into the tree.
                if (variables.containsKey(name))
                    return variables.get(name);
                if (name.equals("pi"))
                    return new Expr("pi", 0);
                // Any other matched name is a function and must be followed by a parenthesised
                // argument.
                expect('(');
                Expr e = new Expr(name, 0, sum());
                expect(')');
                return e;
            }
        }
        throw error();
    }

    /** Skips blanks and gives the next character, 0 at the end. */
    private char next() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private void expect(char c) throws InputException {
        if (next() != c)
            throw error();
        pos++;
    }

    private InputException error() {
        // The position is 1-based: in "sin(" the cursor stands at 4 where the argument is missing,
        // so the message says 5.
        return new InputException("Formel \"" + text + "\" nicht lesbar ab Position " + (pos + 1));
    }
}
