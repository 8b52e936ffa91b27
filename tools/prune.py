#!/usr/bin/env python3
"""Keeps sources-out.txt to the files that do not compile yet.

Runs the Maven compile, puts each first-commit file that fails into sources-out.txt (with its first error as the
reason) together with the files that name a class it declares, and repeats until the compile passes.
With --retry PATTERN the out-listed files (not R, twins or pieces) whose path matches are tried again first.
Usage: python3 tools/prune.py [--retry REGEX] [--stale] [--max-rounds N]
--stale retries the files kept out because a class they name was out, where that class is built now.
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'sources-out.txt')
KEEP = ("first commit's R", 'numbered piece', 'Java twin', 'left out:')


def read_list():
    out = collections.OrderedDict()
    head = []
    for line in open(LIST, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line or line.startswith('#'):
            head.append(line); continue
        p, _, r = line.partition('\t')
        out[p] = r
    return head, out


def write_list(head, out):
    with open(LIST, 'w', encoding='utf-8') as f:
        for h in head: f.write(h + '\n')
        for p in sorted(out): f.write(f'{p}\t{out[p]}\n')


def all_files():
    res = []
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                res.append(os.path.relpath(os.path.join(root, f), SRC))
    return res


DECL = re.compile(r'^(?:[a-z]+\s+)*(?:class|interface|object|enum|@interface|typealias)\s+([A-Za-z_]\w*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
WORD = re.compile(r'(?<![.\w])[A-Za-z_]\w*\b')  # a name after a dot is a member or a nested class of another name


def info(rel):
    t = open(os.path.join(SRC, rel), encoding='utf-8', errors='replace').read()
    m = PKG.search(t)
    pkg = m.group(1) if m else ''
    names = set(DECL.findall(t)) | {os.path.basename(rel).split('.')[0]}
    imports = re.findall(r'^\s*import\s+([\w.]+)(?:\.\*)?', t, re.M)
    star = set(re.findall(r'^\s*import\s+([\w.]+)\.\*', t, re.M))
    return pkg, names, set(WORD.findall(t)), imports, star


_nested = {}


def declares_nested(rel, name):
    """True when rel declares a nested class of that name, which its own uses of the name mean."""
    if rel not in _nested:
        t = open(os.path.join(SRC, rel), encoding='utf-8', errors='replace').read()
        _nested[rel] = set(re.findall(r'^[ \t]+(?:[a-z]+\s+)*(?:class|interface|object|enum)\s+([A-Za-z_]\w*)', t, re.M))
    return name in _nested[rel]


def propagate(out, new_out, infos):
    """Files that name a declared class of an out-listed file go out too."""
    index = collections.defaultdict(set)
    for rel, (pkg, names, words, imports, star) in infos.items():
        if rel in out: continue
        for w in words: index[w].add(rel)
    queue = list(new_out)
    added = {}
    while queue:
        e = queue.pop()
        epkg, enames = infos[e][0], infos[e][1]
        # a declared name still declared by a file in the build (same package) is not gone
        for n in enames:
            same = [r for r in index.get(n, ()) if r not in out and infos[r][0] == epkg and n in infos[r][1]]
            if same: continue
            fq = f'{epkg}.{n}' if epkg else n
            for d in list(index.get(n, ())):
                if d in out: continue
                dpkg, _, _, imports, star = infos[d]
                other = any(i.endswith('.' + n) and i != fq and not i.startswith(fq + '.') for i in imports)
                hit = any(i == fq or i.startswith(fq + '.') for i in imports)
                if not hit and not other and (dpkg == epkg or epkg in star) and not declares_nested(d, n):
                    hit = True
                if hit:
                    out[d] = f'does not compile yet: names {fq}, which is out'
                    added[d] = 1
                    queue.append(d)
    return added


ERR_KT = re.compile(r'^\[ERROR\] (\S+?\.kt): \((\d+), (\d+)\) (.*)$')
ERR_JAVA = re.compile(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)$')


def compile_once():
    p = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    log = p.stdout + p.stderr
    open(os.environ.get('PRUNE_LOG', '/tmp/prune-last.log'), 'w').write(log)
    errs = collections.OrderedDict()
    build = os.path.join(ROOT, 'target/src-build') + '/'
    lines = log.splitlines()
    for k, line in enumerate(lines):
        m = ERR_KT.match(line) or ERR_JAVA.match(line)
        if not m: continue
        path, msg = m.group(1), m.group(4)
        if k + 1 < len(lines) and lines[k + 1].strip().startswith('symbol:'):
            msg += ' ' + ' '.join(lines[k + 1].split()[1:])
        if not path.startswith(build):
            if '/stubs/' in path: errs.setdefault('STUB:' + path, msg)
            continue
        errs.setdefault(path[len(build):], msg[:160])
    ok = 'BUILD SUCCESS' in log
    return ok, errs, log


def main():
    args = sys.argv[1:]
    retry = None
    rounds = 40
    if '--retry' in args: retry = re.compile(args[args.index('--retry') + 1])
    if '--max-rounds' in args: rounds = int(args[args.index('--max-rounds') + 1])
    head, out = read_list()
    if retry:
        for p in list(out):
            if retry.search(p) and not out[p].startswith(KEEP): del out[p]
        write_list(head, out)
    infos = {rel: info(rel) for rel in all_files()}
    if '--stale' in args:
        # retry the files kept out only because a class they name was out, where that class is now built
        built = set()
        for rel, (pkg, names, *_r) in infos.items():
            if rel not in out:
                built |= {f'{pkg}.{n}' for n in names}
        stale = [p for p, r in out.items() if r.startswith('does not compile yet: names ')
                 and r.split()[5].rstrip(',') in built]
        for p in stale: del out[p]
        print(f'{len(stale)} stale entries retried', flush=True)
        write_list(head, out)
    for r in range(rounds):
        ok, errs, log = compile_once()
        stub = [k for k in errs if k.startswith('STUB:')]
        if stub:
            print('errors in stubs/:', stub[:5]); sys.exit(2)
        if ok:
            print(f'round {r}: compile passes; {len(out)} files out'); write_list(head, out); return
        if not errs:
            print('compile failed without file errors; see /tmp/prune-last.log'); sys.exit(1)
        new = {}
        for path, msg in errs.items():
            if path not in infos: continue
            if path not in out:
                out[path] = 'does not compile yet: ' + msg.replace('\t', ' ')
                new[path] = 1
        added = propagate(out, list(new), infos)
        write_list(head, out)
        print(f'round {r}: {len(new)} failing, {len(added)} dependents; {len(out)} out', flush=True)
        if not new:
            print('no new failing first-commit file; see /tmp/prune-last.log'); sys.exit(1)
    sys.exit(1)


if __name__ == '__main__':
    main()
