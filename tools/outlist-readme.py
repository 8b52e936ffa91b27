#!/usr/bin/env python3
"""Writes README.md's list of the files left out of the build from sources-out.txt.

The list stands between the lines OUTLIST_BEGIN and OUTLIST_END below; this script replaces what is between them.
Files are grouped under a normalised reason, so that a reason is written once with the files it covers; where the
reason names a class, a library or an error, the group lists that name, then its files. Files of one folder are
written as folder/{A, B}.kt, and the folders under one package root (its first three levels) as
root/[sub/{A, B}.kt, C.java]. sources-out.txt keeps the full reason of each file.
Usage: python3 tools/outlist-readme.py [--check]   (--check: exit 1 if README.md is not up to date)
"""
import collections, os, re, sys, textwrap

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'sources-out.txt')
README = os.path.join(ROOT, 'README.md')
OUTLIST_BEGIN = '<!-- out-list begin: written by tools/outlist-readme.py from sources-out.txt -->'
OUTLIST_END = '<!-- out-list end -->'
WIDTH = 118


def first_clause(s, n=90):
    s = re.split(r'; | \(|: ', s, 1)[0].strip().rstrip('.')
    return s if len(s) <= n else s[:n - 3].rstrip() + '...'


def names(s):
    return ', '.join(re.findall(r'[\w.$]+', s))


COMPILE_NAMES = ("Does not compile yet: names a class, member or package that the build lacks or that is out "
                 "itself")
# (pattern on the reason, group title, detail from the match or None). First match wins; order counts.
RULES = [
    (r"^first commit's R class", "First commit's R classes: aapt writes R from res/ (res/values/public.xml pins "
                                 "their numbers)", None),
    (r"^Java twin of [\w/.]+\.kt, which is the copy built$", "Java twin of the .kt copy that is built", None),
    (r"^(?:left out: |does not compile yet: )?Java twin of [\w/.]+\.kt; neither copy compiles yet\W+(?:this one: )?(.*?)\)?$",
     "Java twin of a .kt copy that is out too; neither compiles yet (this copy's error)", lambda m: first_clause(m[1])),
    (r"^(?:left out: )?Java twin of the \w+ nested in \S+\.kt\b.*which is the copy built",
     "Java twin of the .kt copy that is built", None),
    (r"^(?:left out: )?Java twin of ([\w/.]+?)(?:\.kt)?(?:'s|,| \(|$)",
     "Java twin of the .kt copy that is built", None),
    (r"^left out: Kotlin twin of \S+\.java, which is the copy built", "Kotlin twin of the .java copy that is built",
     None),
    (r"^numbered piece of \S+: its members are to be moved", "Numbered pieces: their members are to be moved into "
                                                             "the class they continue", None),
    (r"^(?:left out: )?numbered piece of (\S+):", "Numbered pieces that cannot be joined into their class "
                                                  "(they declare its members again with other bodies)", None),
    (r"^left out: decompiled copy of (?:the |a )?(Play Billing|Java-WebSocket|served cropper|kotlinx\.serialization)",
     "Decompiled copies of served libraries (the served library is built in their place)",
     lambda m: m[1].replace('served cropper', 'the cropper')),
    (r"^left out: needs the (.+?) SDK", "Needs an SDK that no registry serves here (ad and analytics SDKs; "
                                        "stubs/ stands in for the parts the built code calls)",
     lambda m: m[1] + ' SDK'),
    (r"^left out: needs (?:ExoPlayer's|the launcher's|Launcher3's) ?(\S+ \S+)", "Needs a library module that is not "
                                                                                 "in the build", lambda m: m[1]),
    (r"^left out: needs obfuscated names nothing in the tree declares",
     "Needs obfuscated names that nothing in the tree declares", None),
    (r"^left out: needs the constructive-reals class ([\w.]+)", "Needs classes that the tree lacks", lambda m: m[1]),
    (r"^left out: needs (\S+) \([\w/.]+\), which stays out", "Needs a class that stays out itself",
     lambda m: m[1]),
    (r"^left out: needs ((?:[\w.$]+, )*[\w.$]+),? (?:which the tree lacks|for which)",
     "Needs classes that the tree lacks", lambda m: names(m[1])),
    (r"^left out: (?:a |an )?(?:node of a |part of a )?(?:decompiled )?copy of (kotlinx\.coroutines'|kotlin's|Ktor's"
     r"|okio's|the desugaring runtime's|slf4j's|Glide's|kotlinx\.serialization's|OkHttp's|Kotlin's|kotlin\.\w+"
     r"|the Kotlin standard library's)",
     "Copies of library internals (the build uses the library itself)", lambda m: re.sub(r"'s?$", '', m[1]).replace('the Kotlin standard library', 'kotlin')),
    (r"^left out: a decompiled copy whose members do not match its supertype",
     "Members do not match their supertype in the tree (more than small mends)", None),
    (r"^left out: (?:more than small mends|calls members the tree's classes do not have)",
     "Calls members or types that the tree's classes do not have (more than small mends)", None),
    (r"^left out: calls IntentSanitizer\.Builder's private lambdas",
     "Calls IntentSanitizer.Builder's private lambdas under obfuscated names", None),
    (r"^left out: uses a type of the tree with type arguments",
     "Uses a type of the tree with type arguments it does not declare (generic copy vs raw copy)", None),
    (r"^left out: reaches a member the library or the tree keeps non-public",
     "Reaches a member that the library or the tree keeps non-public", None),
    (r"^left out: its supertype in the tree is of another kind",
     "Their supertype in the tree is of another kind (class vs interface, final)", None),
    (r"^left out: calls members of Kotlin value classes",
     "Calls members of Kotlin value classes under mangled JVM names, which Java source cannot call", None),
    (r"^left out: lambda body of (?:an older|the Java twin of) (\w+)",
     "Lambda bodies of older forms of built classes", lambda m: m[1]),
    (r"^left out: the decompiler's split-out copy", "The decompiler's split-out copies of members that their "
                                                   "class holds", None),
    (r"^left out: unused older twin of the desktop setup", "Unused older twin of the desktop setup (the app builds "
                                                          "its items through AppComponents -> LauncherInitializer -> "
                                                          "HomeItemsBuilder)", None),
    (r"^left out: (?:helper|helper class|used only by|lambda body|lambda class) (?:of|by) ", "Part of another copy "
     "that stays out (a helper, listener or lambda body of it)", None),
    (r"^left out: needs (\w+)(?::|,| \(|$)", "Needs classes that the tree lacks", lambda m: m[1]),
    (r"^left out: names ([\w.$]+), which is out", "Needs a class that stays out itself", lambda m: m[1]),
    (r"^left out: (?:unused )?(?:twin of|a copy of|Java form of|older|another|an older|a second|second|the same \w+ as|repeats|Java copy"
     r"|obfuscated copy|copy of|one of \w+ forms|an? \w+ copy)", "Another copy of a class or member that is built, "
                                                               "or an older form of one",
     lambda m: first_clause(m.string[len('left out: '):], 70)),
    (r"^left out: (.*)", "Left out for another reason", lambda m: first_clause(m[1], 64)),
    (r"^does not compile yet: (?:Unresolved reference '([^']+)'|cannot find symbol(?: class| variable)? (\S+))",
     COMPILE_NAMES, lambda m: m[1] or m[2]),
    (r"^does not compile yet: names ([\w.$]+), which is out",
     COMPILE_NAMES, lambda m: m[1]),
    (r"^does not compile yet: package ([\w.$]+) does not exist",
     COMPILE_NAMES, lambda m: m[1]),
    (r"^does not compile yet:\s*(.*)", "Does not compile yet: other first errors", lambda m: first_clause(m[1], 100)),
    (r"^(.*)", "Left out for another reason", lambda m: first_clause(m[1])),
]
RULES = [(re.compile(p), t, d) for p, t, d in RULES]
# groups whose names that cover fewer than 5 files are left out: their files are listed together at the group's end
MERGE_SINGLES = {t for _, t, _ in RULES if t.startswith(('Does not compile yet', 'Needs classes', 'Another copy'))}


def read_list():
    out = {}
    for line in open(LIST, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line or line.startswith('#'):
            continue
        p, _, r = line.partition('\t')
        out[p] = r.strip()
    return out


def classify(reason):
    for rx, title, detail in RULES:
        m = rx.search(reason)
        if m:
            return title, (detail(m) if detail else None)
    raise AssertionError(reason)


def files_text(paths):
    """folder/{A, B}.kt for the files of one folder and extension; the folders under one package root (its first
    three levels) as root/[sub/{A, B}.kt, C.java]; a lone file keeps its whole path."""
    by_dir = collections.OrderedDict()
    for p in sorted(paths):
        d, _, f = p.rpartition('/')
        stem, _, ext = f.rpartition('.')
        by_dir.setdefault((d, ext), []).append(stem)
    by_root = collections.OrderedDict()
    for (d, ext), stems in by_dir.items():
        parts = d.split('/')
        root = '/'.join(parts[:3]) if len(parts) > 3 else d
        by_root.setdefault(root, []).append((d[len(root):].lstrip('/'), ext, stems))
    out = []
    for root, entries in by_root.items():
        items = []
        for sub, ext, stems in entries:
            pre = sub + '/' if sub else ''
            items.append(f'{pre}{stems[0]}.{ext}' if len(stems) == 1 else pre + '{' + ', '.join(stems) + '}.' + ext)
        if len(entries) == 1:
            out.append(f'{root}/{items[0]}' if root else items[0])
        else:
            out.append(root + '/[' + ', '.join(items) + ']')
    return ', '.join(out)


def wrap(text, indent=''):
    return textwrap.wrap(text, WIDTH, subsequent_indent=indent, break_long_words=False, break_on_hyphens=False)


def render(out):
    groups = collections.OrderedDict((t, collections.defaultdict(list)) for _, t, _ in RULES)
    for p, r in out.items():
        t, d = classify(r)
        groups[t][d].append(p)
    intro = (f'{len(out)} first-commit files stand out of the build. Each group below is one reason; where the '
             'reason names a class, a library or a compiler error, that name comes first, then its files (in the '
             'groups marked so, names that cover fewer than 5 files are not repeated: those files close the group). '
             'The files of one folder are written `folder/{A, B}.kt`, the folders under one package root '
             '`root/[sub/{A, B}.kt, C.java]`. `sources-out.txt` gives each file\'s full reason.')
    lines = [OUTLIST_BEGIN, ''] + wrap(intro) + ['']
    for t, ds in groups.items():
        if not ds:
            continue
        n = sum(len(v) for v in ds.values())
        mark = ' (names of fewer than 5 files not repeated)' if t in MERGE_SINGLES else ''
        lines += [f'#### {t} ({n}){mark}', '', '```']
        if list(ds) == [None]:
            lines += wrap(files_text(ds[None]))
        else:
            singles = [d for d in ds if len(ds[d]) < 5] if t in MERGE_SINGLES else []
            for d in sorted(ds, key=lambda d: (-len(ds[d]), str(d).lower())):
                if d not in singles:
                    lines += wrap((f'{d}: ' if d else '') + files_text(ds[d]), '  ')
            if singles:
                lines += wrap('names of fewer than 5 files: ' + files_text(sum((ds[d] for d in singles), [])), '  ')
        lines += ['```', '']
    lines.append(OUTLIST_END)
    return '\n'.join(lines)


def main():
    text = open(README, encoding='utf-8').read()
    a, b = text.find(OUTLIST_BEGIN), text.find(OUTLIST_END)
    if a < 0 or b < a:
        sys.exit(f'README.md lacks the marker lines {OUTLIST_BEGIN!r} ... {OUTLIST_END!r}')
    new = text[:a] + render(read_list()) + text[b + len(OUTLIST_END):]
    if '--check' in sys.argv[1:]:
        sys.exit(0 if new == text else 'README.md: the out-list is not up to date (run python3 tools/outlist-readme.py)')
    if new != text:
        with open(README, 'w', encoding='utf-8') as f:
            f.write(new)


if __name__ == '__main__':
    main()
