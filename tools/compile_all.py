#!/usr/bin/env python3
"""Compiles every file of src/main/java and stubs/ (not only build-includes.txt) and reports the errors.

  tools/compile_all.py            errors counted by part (../shared/parts.md) and by folder; the full list
                                  goes to target/compile-all/errors.txt
  tools/compile_all.py --select   recomputes the largest set that compiles: compile, drop the files with
                                  errors (their users fail in the next round), repeat; then rewrites
                                  build-includes.txt with that set
  --only DIR [DIR ...]            with either mode: start from these folders (relative to src/main/java)
                                  plus build-includes.txt instead of the whole tree

Needs the unpacked libraries and R classes, and no app classes left from an earlier build: it runs
`mvn clean process-sources` first.
"""
import collections, glob, os, re, subprocess, sys, tempfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, STUBS, OUT = os.path.join(BASE, 'src/main/java'), os.path.join(BASE, 'stubs'), os.path.join(BASE, 'target/compile-all')
KOTLIN = '2.1.21'


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpaths():
    os.makedirs(OUT, exist_ok=True)
    r = run(['mvn', '-B', '-q', 'clean', 'process-sources', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
             f'-Dmdep.outputFile={OUT}/cp.txt'], cwd=BASE)
    if r.returncode:
        sys.exit(r.stdout[-3000:] + r.stderr[-2000:])
    libs = [p for p in open(f'{OUT}/cp.txt').read().strip().split(':') if p.endswith('.jar')]
    kc = os.path.join(BASE, 'target/kotlinc')  # the embeddable compiler and the parcelize plugin, copied by the pom
    compiler = [os.path.join(kc, j) for j in os.listdir(kc) if 'parcelize' not in j]
    parcelize = [os.path.join(kc, 'kotlin-parcelize-compiler.jar')]
    return [os.path.join(BASE, 'target/classes')] + libs, compiler, parcelize


def all_files():
    files = []
    for root in (SRC, STUBS):
        for ext in ('kt', 'java'):
            files += glob.glob(f'{root}/**/*.{ext}', recursive=True)
    return sorted(files)


def included():
    pats = [l.strip() for l in open(os.path.join(BASE, 'build-includes.txt')) if l.strip() and not l.startswith('#')]
    out = set()
    for p in pats:
        out.update(glob.glob(os.path.join(SRC, p), recursive=True))
    return {f for f in out if os.path.isfile(f)}


KT_ERR = [re.compile(r'^(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):(\d+):\d+:? error: (.*)$'),
          re.compile(r'^e: ([^: ]+\.(?:kt|java)): \((\d+), \d+\): (.*)$')]
JAVA_ERR = re.compile(r'^(/[^:]+\.java):(\d+): error: (.*)$')


def kotlinc(files, cp, compiler, parcelize, out):
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as a:
        a.write('\n'.join(['-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
                           '-d', out, '-cp', ':'.join(cp)] + [f'-Xplugin={p}' for p in parcelize] + files))
    r = run(['java', '-Xmx4g', '-cp', ':'.join(compiler), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + a.name], cwd=BASE)
    os.unlink(a.name)
    errs = []
    for line in (r.stdout + r.stderr).splitlines():
        for rx in KT_ERR:
            m = rx.match(line)
            if m:
                errs.append((os.path.join(BASE, m[1]), int(m[2]), m[3]))
                break
    if r.returncode and not errs:
        errs.append(('?', 0, (r.stdout + r.stderr)[-2000:]))
    return errs


def javac(files, cp, out):
    if not files:
        return []
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as a:
        a.write('\n'.join(['-d', out, '-cp', ':'.join(cp), '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                           '--release', '17'] + files))
    r = run(['javac', '@' + a.name])
    os.unlink(a.name)
    errs = [(m[1], int(m[2]), m[3]) for m in map(JAVA_ERR.match, (r.stdout + r.stderr).splitlines()) if m]
    if r.returncode and not errs:
        errs.append(('?', 0, (r.stdout + r.stderr)[-2000:]))
    return errs


def compile_set(files, tools):
    cp, compiler, parcelize = tools
    kt_out, j_out = f'{OUT}/kt-classes', f'{OUT}/java-classes'
    for d in (kt_out, j_out):
        subprocess.run(['rm', '-rf', d]); os.makedirs(d)
    errs = kotlinc(files, cp, compiler, parcelize, kt_out)
    if not errs:
        errs = javac([f for f in files if f.endswith('.java')], [kt_out] + cp, j_out)
    return errs


def parts():
    """folder -> part, file -> part, from ../shared/parts.md"""
    folders, files = {}, {}
    path = os.path.join(BASE, '..', 'shared', 'parts.md')
    if not os.path.exists(path):
        return folders, files
    part = None
    for line in open(path):
        m = re.match(r'^## (\S+):', line)
        if m:
            part = m[1]
            continue
        if not part:
            continue
        for m in re.finditer(r'`([^`]+)`(?:: ([^,`]+)| \d+)', line):
            if m[2]:
                for name in m[2].split():
                    files[m[1].rstrip('/') + '/' + name] = part
            else:
                folders[m[1].rstrip('/')] = part
    return folders, files


def rel(f):
    return os.path.relpath(f, SRC) if f.startswith(SRC) else 'stubs/' + os.path.relpath(f, STUBS) if f.startswith(STUBS) else f


def report(errs):
    folders, files = parts()
    by_part, by_folder = collections.Counter(), collections.Counter()
    for f, _, _ in errs:
        r = rel(f)
        d = os.path.dirname(r)
        by_part[files.get(r) or folders.get(d) or ('stubs' if r.startswith('stubs/') else '?')] += 1
        by_folder[d] += 1
    with open(f'{OUT}/errors.txt', 'w') as out:
        for f, line, msg in errs:
            out.write(f'{rel(f)}:{line}: {msg}\n')
    print(f'{len(errs)} errors in {len({e[0] for e in errs})} files (list: target/compile-all/errors.txt)')
    print('by part:')
    for p, n in by_part.most_common():
        print(f'  {n:6d}  {p}')
    print('by folder:')
    for d, n in sorted(by_folder.items()):
        print(f'  {n:6d}  {d}')


def users(bad, files):
    """drops, transitively, the files that name a dropped file's class in its package or through an import"""
    code = lambda f: re.sub(r'/\*.*?\*/|//[^\n]*', '', open(f, encoding='utf-8', errors='replace').read(), flags=re.S)
    texts = {f: code(f) for f in files}  # comments left out: a name in a comment is no use
    pkg_of = lambda text: (re.search(r'^\s*package\s+([\w.]+)', text, re.M) or [None, ''])[1]
    todo = list(bad)
    while todo:
        gone = todo.pop()
        name = os.path.splitext(os.path.basename(gone))[0]
        if not re.fullmatch(r'\w+', name):
            continue
        pkg = pkg_of(open(gone, encoding='utf-8', errors='replace').read())
        word = re.compile(r'\b' + name + r'\b')
        for f in [f for f in files if f in texts]:
            t = texts[f]
            if word.search(t) and (pkg_of(t) == pkg or re.search(r'^import\s+' + re.escape(pkg) + r'\.(' + name + r'\b|\*)', t, re.M)):
                del texts[f]
                todo.append(f)
    return [f for f in files if f in texts]


def main():
    args = sys.argv[1:]
    select = '--select' in args
    tools = classpaths()
    files = all_files()
    if '--only' in args:
        dirs = [os.path.join(SRC, d) for d in args[args.index('--only') + 1:] if not d.startswith('--')]
        files = sorted({f for f in files if any(f.startswith(d.rstrip('/') + '/') for d in dirs)} | included()
                       | {f for f in files if f.startswith(STUBS)})
    if not select:
        report(compile_set(files, tools))
        return
    current, rounds = list(files), 0
    while True:
        rounds += 1
        errs = compile_set(current, tools)
        bad = {f for f, _, _ in errs}
        print(f'round {rounds}: {len(current)} files, {len(errs)} errors in {len(bad)} files', flush=True)
        if not errs:
            break
        if '?' in bad:
            sys.exit(errs[-1][2])
        current = users(bad, [f for f in current if f not in bad])
    keep = sorted(rel(f) for f in current if f.startswith(SRC))
    with open(os.path.join(BASE, 'build-includes.txt'), 'w') as out:
        out.write('# Ant patterns, relative to src/main/java, one per line; only matching files are compiled.\n'
                  '# tools/compile_all.py --select recomputes the largest set that compiles.\n')
        out.write(''.join(k + '\n' for k in keep))
    print(f'build-includes.txt: {len(keep)} files')


if __name__ == '__main__':
    main()
