#!/usr/bin/env python3
"""git merge driver for sources-out.txt: a three-way merge of the set of listed paths.
Set up once per clone:
  git config merge.outlist.driver 'python3 tools/merge-outlist.py %O %A %B'
  echo 'sources-out.txt merge=outlist' >> .git/info/attributes
"""
import sys


def read(p):
    head, d = [], {}
    for line in open(p, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line: continue
        if line.startswith('#'):
            head.append(line); continue
        k, _, r = line.partition('\t')
        d[k] = r
    return head, d


_, o = read(sys.argv[1])
head, a = read(sys.argv[2])
_, b = read(sys.argv[3])
res = {}
for k in set(o) | set(a) | set(b):
    ina, inb, ino = k in a, k in b, k in o
    keep = ina if inb == ino else inb
    if keep:
        res[k] = b[k] if k in b and b.get(k) != o.get(k) else a.get(k, b.get(k))
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    for h in head: f.write(h + '\n')
    for k in sorted(res): f.write(f'{k}\t{res[k]}\n')
